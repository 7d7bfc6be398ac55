// Stand-in for the MobileCore SDK, an ad service that is not rebuilt here.
package com.ironsource.mobilcore;

import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_TRIGGER;

public interface AdUnitEventListener {

	enum EVENT_TYPE { AD_UNIT_INIT_SUCCEEDED, AD_UNIT_READY }

	void onAdUnitEvent(AD_UNITS adUnit, EVENT_TYPE event, AD_UNIT_TRIGGER... triggers);
}
