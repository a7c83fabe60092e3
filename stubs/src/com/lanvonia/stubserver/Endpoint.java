// Stand-in for the app's API server: one endpoint of it.
package com.lanvonia.stubserver;

import java.util.Map;

/**
 * One endpoint: computes the reply fields from the request and the server state. The server adds
 * errorCode "0" and errorMsg "" unless the map sets them; throwing ApiError answers with that error
 * instead.
 */
public interface Endpoint {

	Map<String, Object> handle(ApiRequest request) throws ApiError;
}
