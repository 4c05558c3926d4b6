/*
 * Keeps a single cam list: refreshCams replaces its contents with the given list and returns that
 * same list object.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.CamInfo;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    private List<CamInfo> cams = new ArrayList<>();

    final List refreshCams(List list) throws Exception {
        cams.clear();
        cams.addAll(list);
        return cams;
    }
}
