// Stands in for xUtils 2's com.lidroid.xutils.db.annotation.Id: marks the entity field that DbUtils uses as the
// table's primary key (autoincremented when it is an int or long left at 0).
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
}
