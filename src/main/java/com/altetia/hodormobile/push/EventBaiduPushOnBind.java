package com.altetia.hodormobile.push;

/**
 * Posted when Baidu push has bound this device.
 */
public class EventBaiduPushOnBind {
}
