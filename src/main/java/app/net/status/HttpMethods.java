/*
 * Shared HttpMethod constants: GET, the method named by ActionDef.defaultName, and one built with
 * a null name.
 */
package app.net.status;

import app.http.HttpMethod;

public abstract class HttpMethods {
    public static final HttpMethod getMethod = new HttpMethod("GET");
    public static final HttpMethod defaultMethod = new HttpMethod(ActionDef.defaultName);
    public static final HttpMethod nullMethod = new HttpMethod(null);
}
