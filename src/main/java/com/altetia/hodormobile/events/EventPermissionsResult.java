/*
 * Holds one permission request's code and outcome in final fields.
 */
package com.altetia.hodormobile.events;

/**
 * An activity's permission result, rebroadcast as is.
 */
public class EventPermissionsResult {
    public final int requestCode;
    public final String[] permissions;
    /**
     * Each grantResults entry matches the permissions entry at the same index; both arrays are
     * stored as passed, not copied.
     */
    public final int[] grantResults;

    public EventPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
