// Stands in for com.tds.common.annotation.Keep, the SDK's marker that keeps a type's name through
// shrinking. It has no effect at run time.
package com.tds.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Keep {
}
