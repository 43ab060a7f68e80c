// Stands in for xUtils 2's com.lidroid.xutils.view.annotation.ViewInject: names the view id of a field. The app
// never calls ViewUtils.inject, so nothing reads it here.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
