/*
 * Immutable body carrying a device's sn and its new name, both fixed in the constructor.
 */
package com.altetia.hodormobile.data.internal.model.account;

public class ChangeNameRequestBody {
    private final String sn;
    private final String name;

    public ChangeNameRequestBody(String sn, String name) {
        this.sn = sn;
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }
}
