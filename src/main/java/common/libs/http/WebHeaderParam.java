package common.libs.http;

/**
 * An entry of WebHelper's header list; no request reads it yet.
 */
public class WebHeaderParam {
}
