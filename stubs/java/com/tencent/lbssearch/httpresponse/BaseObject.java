// Stand-in for the Tencent place search SDK (com.tencent.lbssearch), a host that is not rebuilt
// here: the base of every search answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
