package com.altetia.hodormobile.data;

import com.altetia.hodormobile.domain.service.CamControlService;

import javax.inject.Inject;

/**
 * CamControlService over the P2P SDK. The camera commands themselves go through CmdHelper.
 */
public class TUTKControlServiceImpl implements CamControlService {

    @Inject
    public TUTKControlServiceImpl() {
    }
}
