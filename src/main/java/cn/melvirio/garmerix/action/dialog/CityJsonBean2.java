/*
 * Holds one street's code and name from the address lookup; a picker lists it by name, while
 * getAddressCode gives its code.
 */
package cn.melvirio.garmerix.action.dialog;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A street of a district, as getChildAddressByParentCode answers it.
 */
public class CityJsonBean2 implements IPickerViewData {

    private String addressCode;
    private String addressName;

    public String getAddressCode() {
        return addressCode;
    }

    public String getAddressName() {
        return addressName;
    }

    @Override
    public String getPickerViewText() {
        return addressName;
    }
}
