package com.altetia.hodormobile.domain;

/**
 * The session is gone: there is no signed-in account, or its token can no longer be refreshed.
 */
public class SessionFailureException extends Exception {
}
