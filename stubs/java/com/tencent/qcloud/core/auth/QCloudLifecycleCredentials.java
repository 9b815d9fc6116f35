// Stand-in for the Tencent COS upload SDK (com.tencent.qcloud.core), a host that is not rebuilt
// here: credentials with a lifetime.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
