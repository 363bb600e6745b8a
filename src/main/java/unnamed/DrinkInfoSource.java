/*
 * Declares a source of drinking data that takes basic info and a drink record, reports current and
 * target water volume, and holds DrinkListener registrations.
 */
package unnamed;

import com.gmiles.drinkcounter.bean.BasicInfo;
import com.gmiles.drinkcounter.bean.DrinkRecord;

public interface DrinkInfoSource {

    void setBasicInfo(BasicInfo basicInfo);

    BasicInfo getBasicInfo();

    void setRecord(DrinkRecord record);

    float getWaterVolume();

    float getTargetVolume();

    void addListener(DrinkListener listener);

    void removeListener(DrinkListener listener);

    void refresh();
}
