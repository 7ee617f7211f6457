// Stand-in for SmartTable's @SmartColumn: SmartTable is not served (JitPack only). Marks a field
// shown as a table column.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    /** Column title. */
    String name() default "";

    /** Columns are shown in ascending id order. */
    int id() default 0;

    /** Minimum column width in dp. */
    int width() default 0;

    /** A fixed column stays in place while the other columns scroll sideways. */
    boolean fixed() default false;
}
