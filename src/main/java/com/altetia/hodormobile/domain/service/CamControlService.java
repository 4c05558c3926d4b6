package com.altetia.hodormobile.domain.service;

/**
 * Camera control service. AppModule provides it; no caller uses a member of it.
 */
public interface CamControlService {
}
