/*
 * Three states of a network call: success, error or loading.
 */
package com.lanrilio.climateforce.network;

public enum ApiStatus {

    SUCCESS, ERROR, LOADING

}
