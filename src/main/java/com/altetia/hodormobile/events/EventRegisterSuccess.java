package com.altetia.hodormobile.events;

/**
 * Posted after a successful sign-up, so the login screen can take the new account.
 */
public class EventRegisterSuccess {
}
