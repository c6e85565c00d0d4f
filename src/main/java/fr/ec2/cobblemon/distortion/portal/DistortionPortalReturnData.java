/*
 * Declares accessors to store one return position and yaw, read each part back, and check whether
 * one is set.
 */
package fr.ec2.cobblemon.distortion.portal;

public interface DistortionPortalReturnData {
    void distortion$setReturnPortal(double x, double y, double z, float yaw);

    boolean distortion$hasReturnPortal();

    double distortion$getReturnPortalX();

    double distortion$getReturnPortalY();

    double distortion$getReturnPortalZ();

    float distortion$getReturnPortalYaw();
}
