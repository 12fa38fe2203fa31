// Stand-in for the IronSource SDK class com.ironsource.mediationsdk.logger.IronSourceError; no ad service is rebuilt.
package com.ironsource.mediationsdk.logger;

/**
 * Holds no error code or message in this stub, unlike the IronSource SDK class, which offers
 * getErrorCode and getErrorMessage.
 */
public class IronSourceError {
}
