/*
 * Stand-in for EasyPermissions' AfterPermissionGranted (pub.devrel.easypermissions; the served
 * 3.x is built on AndroidX, the app on the support library): marks the method, without
 * parameters, that EasyPermissions runs again once every permission of that request code is
 * granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
