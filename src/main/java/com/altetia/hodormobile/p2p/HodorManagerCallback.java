/*
 * Receives the outcome of sendCommand, including its error strings.
 */
package com.altetia.hodormobile.p2p;

interface HodorManagerCallback {

    void onResult(Object message);
}
