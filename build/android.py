#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here.

Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the class path
(target/classes, or target/test-classes for test-only AARs), links the app's and the AARs' resources with
Debian's aapt into target/resources.ap_ and R.java, writes one R class per AAR package with the app's ids,
and writes the test_config.properties through which Robolectric finds the resources and the manifest.
Usage: android.py <project dir> <framework-res.apk> [<build dir>]
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, framework = sys.argv[1], sys.argv[2]
target = sys.argv[3] if len(sys.argv) > 3 else os.path.join(base, 'target')
unpacked = os.path.join(target, 'aar')
gen = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
APP_PACKAGE = 'com.galrevel.serviceclient'


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    os.makedirs(classes_dir, exist_ok=True)
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('.class') and not entry.startswith('META-INF/'):
                        z.extract(entry, classes_dir)
    return out


def fix_values(res):
    """aapt 10 does not read <id name=".."/> tags of newer AARs: write them as <item type="id"/>."""
    for folder in os.listdir(res):
        if not folder.startswith('values'):
            continue
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            with open(path, encoding='utf-8') as h:
                text = h.read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', fixed)
            if fixed != text:
                with open(path, 'w', encoding='utf-8') as h:
                    h.write(fixed)


def unpack_all():
    libraries = []
    for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
        folder = os.path.join(target, 'aars', scope)
        if not os.path.isdir(folder):
            continue
        for aar in sorted(os.listdir(folder)):
            if aar.endswith('.aar'):
                out = unpack(os.path.join(folder, aar), os.path.join(target, classes))
                if scope == 'main':
                    libraries.append(out)
    return libraries


def read_symbols(path):
    symbols = {}
    with open(path) as h:
        for line in h:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[0], parts[1], parts[2])] = parts[3]
    return symbols


def write_r(package, names, app):
    types = {}
    for kind, typ, name in names:
        types.setdefault(typ, []).append((kind, name))
    lines = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(types):
        lines.append('  public static final class %s {' % typ)
        for kind, name in sorted(types[typ], key=lambda k: k[1]):
            value = app.get((kind, typ, name))
            if value is None:
                value = '{ }' if kind == 'int[]' else '0'
            lines.append('    public static final %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as h:
        h.write('\n'.join(lines) + '\n')


def link(command):
    """Links the resources; when their ids change, classes compiled with the old ids are dropped."""
    previous = os.path.join(target, 'R.txt')
    old = open(previous).read() if os.path.isfile(previous) else None
    subprocess.run(command, check=True)
    if old is not None and open(previous).read() != old:
        shutil.rmtree(os.path.join(target, 'classes'), ignore_errors=True)
        shutil.rmtree(os.path.join(target, 'test-classes'), ignore_errors=True)
        return True
    return False


def main():
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libraries = unpack_all()
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
               '-S', os.path.join(base, 'src', 'main', 'res')]
    for lib in libraries:
        res = os.path.join(lib, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_values(res)
            command += ['-S', res]
    command += ['-J', gen, '--output-text-symbols', target, '-F', os.path.join(target, 'resources.ap_')]
    if link(command):
        unpack_all()
    app = read_symbols(os.path.join(target, 'R.txt'))
    packages = {}
    for lib in libraries:
        r_txt = os.path.join(lib, 'R.txt')
        lib_manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.isfile(r_txt) or not os.path.isfile(lib_manifest):
            continue
        with open(lib_manifest, encoding='utf-8') as h:
            package = re.search(r'package="([^"]+)"', h.read()).group(1)
        if package != APP_PACKAGE:
            packages.setdefault(package, set()).update(read_symbols(r_txt).keys())
    for package, names in packages.items():
        write_r(package, names, app)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as h:
        h.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        h.write('android_merged_manifest=%s\n' % manifest)
        h.write('android_custom_package=%s\n' % APP_PACKAGE)


main()
