// Stand-in for the StartApp SDK, an ad service that is not rebuilt here.
package com.startapp.android.publish;

public interface AdEventListener {
}
