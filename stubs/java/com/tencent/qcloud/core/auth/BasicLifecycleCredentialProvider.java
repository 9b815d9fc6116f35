// Stand-in for the Tencent COS upload SDK (com.tencent.qcloud.core), a host that is not rebuilt
// here: the base of the app's credential provider. Nothing here asks it for credentials, since no
// transfer is ever made.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider {

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}
