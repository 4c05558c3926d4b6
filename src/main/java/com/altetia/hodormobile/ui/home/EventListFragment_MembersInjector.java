package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.RdtHelper;

import dagger.MembersInjector;

public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  public static void injectEventInfo(EventListFragment instance, GetEventInfo eventInfo) {
    instance.getEventInfo = eventInfo;
  }

  public static void injectHubInfo(EventListFragment instance, GetHubInfo hubInfo) {
    instance.getHubInfo = hubInfo;
  }

  public static void injectCamInfo(EventListFragment instance, GetCamInfo camInfo) {
    instance.getCamInfo = camInfo;
  }

  public static void injectCmdHelper(EventListFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectRdtHelper(EventListFragment instance, RdtHelper rdtHelper) {
    instance.rdtHelper = rdtHelper;
  }
}
