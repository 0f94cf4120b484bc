// Stand-in for the umeng SDK's download listener: told the status a download ended with (0 done, 1 failed).
package com.umeng.common.net;

public interface k {
	void a(int status);
}
