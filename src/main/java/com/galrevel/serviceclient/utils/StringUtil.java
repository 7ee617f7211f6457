/*
 * Static helpers for text: emptiness checks, lenient number parsing that returns 0 on bad input,
 * and regex checks of email, mobile number, URL and identity number formats. Other helpers format
 * sizes, prices and decimals, mask phone and card numbers, and do small string edits. The methods
 * are independent apart from reuse: string2double relies on trimNull and isNumeric, and
 * string2array2 on string2array1. The price formatters chain from a double to long cents to a
 * two-decimal string.
 */
package com.galrevel.serviceclient.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Besides null, zero-length text, empty collections and maps, and zero-length arrays count as
     * empty; any other object, a whitespace-only string included, is not empty.
     */
    public static boolean isEmpty(Object obj){
        if(obj == null)return true;
        if(obj instanceof CharSequence)
            return ((CharSequence)obj).length()==0;
        if(obj instanceof Collection)
            return ((Collection)obj).size()==0;
        if(obj instanceof Map)
            return ((Map)obj).size()==0;
        if(obj.getClass().isArray())
            return Array.getLength(obj)==0;
        return false;
    }


    /**
     * 去掉null值，转换为空串""
     */
    public static String trimNull(String s){
        if(TextUtils.isEmpty(s))
            return "";
        return s.trim();
    }
    /**
     * Cuts at the first '.' before parsing, so "12.9" gives 12 and "-3.5" gives -3. Surrounding
     * spaces, non-digits and values outside int range make parseInt throw, and then 0 is returned.
     */
    public static int string2int(String s){
        if (TextUtils.isEmpty(s))return 0;
        try {
            if (s.indexOf(".")>-1) {
                s = s.substring(0,s.indexOf("."));
            }
            return Integer.parseInt(s);
        } catch (Exception ex) {
            return 0;
        }
    }
    public static long string2long(String s){
        if (TextUtils.isEmpty(s)) return 0;
        try {
            if (s.indexOf(".")>-1) {
                s = s.substring(0,s.indexOf("."));
            }
            return Long.parseLong(s);
        } catch (Exception ex) {
            return 0;
        }
    }
    /**
     * isNumeric sees the untrimmed string, so " 5" gives 0; "1." passes and parses as 1.0.
     */
    public static double string2double(String s){
        if(trimNull(s).equals("") || !isNumeric(s)){
            return 0;
        }
        return Double.parseDouble(s);
    }
    public static String[] string2array1(String str,String regStr){
        String tmp = trimNull(str);
        return tmp.split(regStr);
    }
    /**
     * cols only sizes the initial rows, which the loop replaces, so rows may differ in length.
     * E.g. "a,b;c" split on ";" then "," gives [["a","b"],["c"]]. Both separators are regexes.
     */
    public static String[][] string2array2(String str,String regStr1,String regStr2) {
        String tmp = trimNull(str);
        String[] vct = string2array1(tmp,regStr1);
        int rows = vct.length;
        int cols = 0;
        if (vct.length > 0) {
            String[] s = string2array1(vct[0],regStr2);
            cols = s.length;
        }
        String[][] ret = new String[rows][cols];
        for(int i=0;i<rows;i++){
            ret[i] = string2array1(vct[i],regStr2);
        }
        return ret;
    }

    /**
     * 动态参数字符串表达式格式化：依次用参数替换字符串中的$，参数为null时直接去掉该$
     * */
    public static String formatXmlText(String str , Object... args) {
        // Each argument fills the first remaining '$' in turn, and quoteReplacement makes '$' and
        // '\' in the argument literal. With fewer arguments the extra '$' signs stay; extra
        // arguments are ignored.
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                str = str.replaceFirst("\\$", "");
            } else {
                str = str.replaceFirst("\\$", Matcher.quoteReplacement(String.valueOf(args[i])));
            }
        }
        return str;

    }

    /**
     * 把字符串中所有指定的子串都替换为指定的字符串
     * @param str 源字符串
     * @param s 要替换的子串
     * @param s2 替换成的字符串
     */
    public static String strReplace(String str,String s, String s2) {
        // Returns the input unchanged when the replacement contains the target, an empty target
        // included, since the loop below could otherwise never end.
        if(s2.indexOf(s)!=-1)return str;
        if(str==null || s==null || s2==null)return str;
        int idx = str.indexOf(s);
        // The search restarts from the beginning after each replacement, so results can join into
        // new matches: "a----b" with "--" to "-" becomes "a---b", then "a--b", then "a-b".
        while(idx!=-1){
            str = str.substring(0,idx)+s2 + str.substring(idx+s.length());
            idx = str.indexOf(s);
        }
        return str;
    }

    /**
     * Accepts digits, at most one '.', and a leading '-', and requires at least one digit: "-.5"
     * passes, while "-" and "." fail. An empty string counts as numeric.
     */
    public static boolean isNumeric(String str){
        if (str == null) return false;
        int lDotCounter=0;
        boolean isNumed=true;
        for (int i = 0; i < str.length(); i++) {
            if ((str.charAt(i) == '.')) {
                lDotCounter+=1;
                if (lDotCounter>1) {
                    isNumed=false;
                    break;
                }
            } else {
                if (i == 0 && str.substring(0, 1).equalsIgnoreCase("-")) {
                }else if ((str.charAt(i) > '9')|| (str.charAt(i) < '0')) {
                    isNumed=false;
                    break;
                }
            }

        }
        return isNumed && (str.length() == 0 || str.matches(".*\\d.*"));
    }

    /**
     * 是否全是数字
     */
    public static boolean isAllNumber(String str){
        // "*" allows zero digits, so an empty string returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    public static String getGUID(){
        return UUID.randomUUID().toString().toLowerCase(
                Locale.getDefault());
    }

    public static boolean isEmail(String email) {
        Pattern EMAIL_PATTERN = Pattern.compile("[0-9a-zA-Z_]+([-+.][0-9a-zA-Z_]+)*@[0-9a-zA-Z_]+([-+.][0-9a-zA-Z_]+)+");
        if (email == null || email.trim().length() == 0)
            return false;
        return EMAIL_PATTERN.matcher(email).matches();
    }

    public static boolean isMobileNumber(String num){
        if(StringUtil.isEmpty(num))return false;
        // matches() tests the whole string against either branch: "1" plus ten digits, or an
        // optional '+', 1 to 5 digits, an optional '-', then 5 to 14 digits.
        Matcher matcher = Pattern.compile("^(1\\d{10})|(\\+?\\d{1,5}-?\\d{5,14})$").matcher(num);
        return matcher.matches();
    }

    /**
     * 是否是URL地址
     */
    public static boolean isURL(String str){
        if(TextUtils.isEmpty(str)){
            return false;
        }else{
            str = str.toLowerCase(Locale.getDefault()) ;
            // Allows an optional http, https or ftp scheme, then a host made of four dotted groups
            // of 1 to 3 digits or of one to three labels plus a 2 to 6 letter suffix. An optional
            // port and path segments may follow. Input is lowercased first, so uppercase letters
            // pass.
            String regex = "^((https|http|ftp)://)?(([0-9]{1,3}\\.){3}[0-9]{1,3}|([0-9a-z_\\-]+\\.){1,3}[a-z]{2,6}?)(:[0-9]{1,5})?(/[0-9a-z\\-.?*_+!~\'();:@&=$,%#]+)*/?$" ;
            return Pattern.matches(regex, str) ;

        }
    }
    /**
     * 简单判断是否是身份证号码
     */
    public static boolean isIDCard(String str){
        if(TextUtils.isEmpty(str))return false;
        // Requires 18 characters: six digits, a year from 1900 to 2099, month 01 to 12, day 01 to
        // 31, three digits and a final digit or X; any day from 01 to 31 passes for every month.
        String regEx = "^\\d{6}((19\\d\\d)|(20\\d\\d))((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|(3[01]))\\d{3}[0-9Xx]$";
        Pattern pattern = Pattern.compile(regEx);
        return pattern.matcher(str).matches();
    }
    /**
     * 渲染当前数为M单位
     */
    public static String formatM(long size,int decimal){
        if(size<=0)return "0.0M";
        // The first division is on longs and drops any remainder below 1024 before the double
        // division; e.g. 1572864 with decimal 1 gives 1536, then 1.5, shown as "1.5M".
        return (Math.round((size/1024)/(double)1024*Math.pow(10, decimal))*1.0/Math.pow(10, decimal)) + "M";
    }

    /**
     * 渲染价格,整数时去掉小数点
     */
    public static String formatPrice(double price){
        // Rounds to whole cents first: 12.5 becomes 1250 and prints "12.50", while 12.0 becomes
        // 1200 and prints "12".
        long __price = Math.round(price*100);
        return formatPrice(__price);
    }
    /**
     * Takes cents; whole amounts lose the decimals, others get two.
     */
    public static String formatPrice(long price){
        if(price%100 == 0){
            return String.valueOf(price/100);
        }else{
            return formatDecimalPrice(price);
        }
    }
    /**
     * 渲染为小数格式
     */
    public static String formatDecimalPrice(double price){
        long __price = Math.round(price*100);
        return formatDecimalPrice(__price);
    }

    public static String formatDecimalPrice(long price){
        // Locale.getDefault decides the decimal separator.
        return String.format(Locale.getDefault(), "%.2f",price/(float)100);
    }

    /**
     * 转换成分单位
     */
    public static int changeY2F(double y){
        // Rounds to two decimals as text, parses that back and scales to cents, e.g. 3.14159 gives
        // "3.14" and then 314.
        return (int)Math.round(Double.valueOf(new DecimalFormat("#.00").format(y))*100);
    }
    /**
     * 转换成元单位
     */
    public static String changeF2Y(int f){
        // Divides cents by 100 exactly, then prints with thousands grouping and up to two
        // decimals, dropping trailing zeros: 123456 gives "1,234.56", 100000 gives "1,000".
        DecimalFormat df = new DecimalFormat("###,###.##");
        return df.format(BigDecimal.valueOf(f).divide(new BigDecimal(100)).doubleValue());
    }

    public static String hideMobilePhone4(String mobilePhoneNumber) {
        // Keeps the first three characters and everything from index 7, masking indexes 3 to 6:
        // "13812345678" becomes "138****5678". Null or shorter input is returned as is.
        if ((mobilePhoneNumber != null) && mobilePhoneNumber.length() >= 8) {
            String start = mobilePhoneNumber.substring(0, 3);
            String endStr = mobilePhoneNumber.substring(7);
            mobilePhoneNumber = start + "****" + endStr;
        }
        return mobilePhoneNumber;
    }

    public static String hideBankCard4(String mobilePhoneNumber) {
        if ((mobilePhoneNumber != null) && mobilePhoneNumber.length() >= 4) {
            int length = mobilePhoneNumber.length() - 4;
            StringBuilder num = new StringBuilder();
            // One star per hidden character, with a space after every fourth, so 16 digits give
            // "**** **** **** " followed by the last four.
            for (int i = 0; i < length; i++) {
                if(i%4 == 3){
                    num.append("* ");
                }else{
                    num.append("*");
                }
            }
            num.append(mobilePhoneNumber.substring(mobilePhoneNumber.length() - 4));
            mobilePhoneNumber = num.toString();
        }
        return mobilePhoneNumber;
    }

    /**
     * 返回资源路径
     */
    public static String getResourcesUri(Context context,int resId) {
        Resources r = context.getResources();
        return "android.resource://"
                + r.getResourcePackageName(resId) + "/"
                + r.getResourceTypeName(resId)+ "/"
                + r.getResourceEntryName(resId) ;
    }

    /**
     * 获取随机字符串
     * @param length 字符串长度
     */
    public static String getRandomString(int length) {
        // Draws each character uniformly from 62 letters and digits; a length of 0 or less returns
        // "".
        Random random = new Random();
        final String allChar = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(allChar.charAt(random.nextInt(allChar.length()))) ;
        }
        return sb.toString();
    }

    /**
     * 超过指定长度时截断并加上省略号
     */
    public static String getFormatString(String text, int length) {
        if (text.length() <= length)
            return text;
        // The result is length characters plus "...", so up to three characters longer than
        // length.
        return text.substring(0, length) + "...";
    }

    /**
     * 格式化小数点
     *
     * @param count
     *            数值
     * @param iLong
     *            保留小数位
     */
    public static String formatDecimal(double count, int iLong) {
        Double value=Double.valueOf(count);
        // iLong is put into the format pattern, so 2 gives "%.2f"; the default locale decides the
        // separator.
        return String.format(Locale.getDefault(),"%."+iLong+"f", value);
    }

    public static String clear(String str) {
        // Removes grouping commas such as those changeF2Y produces, e.g. "1,234.56" becomes
        // "1234.56".
        return str.replace(",", "");
    }
}
