package com.altetia.hodormobile.domain.model;

/**
 * Firmware version found online, either for a camera (CamVersionData) or a hub (HubVersionData).
 */
public interface VersionData {
}
