/*
 * Declares per-user data operations as RxJava Observables: adding and removing hubs, renaming
 * cameras, fetching camera, event, hub and time-zone lists, sending feedback, setting the time
 * zone and looking up hub and camera versions. Each list getter takes a fromServer flag, and each
 * version lookup takes a hardware version string.
 */
package com.altetia.hodormobile.domain.service;

import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.model.VersionData;

import io.reactivex.Observable;

import java.util.List;

public interface UserService {

    Observable<Boolean> setTimeZone(int timezone);

    Observable<Boolean> removeHub(String sn);

    Observable<Boolean> renameCam(String camSN, String camName);

    Observable<List<CamInfo>> getCamList(boolean fromServer);

    /**
     * startDate is passed as a String; the interface fixes no format for it.
     */
    Observable<List<EventInfo>> getEventList(boolean fromServer, String startDate);

    Observable<Boolean> logout();

    Observable<Boolean> addHub(String sn);

    Observable<Boolean> sendFeedback(String contact, String content);

    Observable<List<HubInfo>> getHubList(boolean fromServer);

    /**
     * Returns the VersionData interface, which both HubVersionData and CamVersionData implement.
     */
    Observable<VersionData>  getHubVersion(String hardwareVersion);

    Observable<List<TimeZoneInfo>>  getTimeZoneList(boolean fromServer);

    Observable<VersionData>  getCamVersion(String hardwareVersion);

}
