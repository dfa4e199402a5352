// Stand-in for the old WeChat SDK's obfuscated BaseReq (com.tencent.mm.sdk.d.b_2; old SDK not served): a request to WeChat.
package com.tencent.mm.sdk.d;

public abstract class b_2 {
}
