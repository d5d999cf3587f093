/*
 * Detects screen notches with device-specific checks: a package-manager feature flag, fixed
 * model-name lists, and reflection on vendor classes that only some system images contain. The
 * reflective methods catch every exception and return a default (false, or {0, 0}), so they can be
 * called on any device. The methods are independent static checks that share no state and need no
 * call order.
 */
package io.telmeto.mxx.common.utils;

import android.content.Context;
import android.util.Log;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DeviceUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StateBarUtil {

    public static boolean hasOppoNotchScreen(Context context) {
        // hasSystemFeature gives false on devices that do not declare this feature name.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * The device model is trimmed and lower-cased before lookup, and the entries are stored
     * lower-case without spaces, so " OPPOPAAM00 " matches, while a model with an inner space or
     * dash does not.
     */
    public static boolean hasOppo80PxNotchModel() {
        boolean result = false;
        String deviceModel = DeviceUtil.getModel();
        List<String> models = new ArrayList<>();
        models.add("oppopaam00");
        models.add("oppopaat00");
        models.add("oppopacm00");
        models.add("oppopact00");
        models.add("oppocph1831");
        models.add("oppocph1833");

        // Only when CheckUtil.checkStringNotNull accepts the model is it normalized and looked up;
        // otherwise the result stays false.
        boolean hasModel = CheckUtil.checkStringNotNull(deviceModel);
        if (hasModel) {
            String normalizedModel = deviceModel.trim().toLowerCase();
            if (models.contains(normalizedModel)) {
                result = true;
            }
        }
        return result;
    }

    //  华为
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // The class is loaded by name through the app's class loader; where it is missing,
            // ClassNotFoundException is logged and false is returned.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The static method is invoked with the Class object as its target, and the result is
            // cast and unboxed to boolean; a null result would throw there and land in the generic
            // catch.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("StateBarUtil", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("StateBarUtil", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("StateBarUtil", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally makes the method return ret in every case, including
            // exceptions not matched by the catch clauses.
            return ret;
        }
    }

    public static int[] getNotchSize(Context context) {
        // {0, 0} is returned whenever the vendor lookup fails; on success the array from the
        // vendor method replaces it as is.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("StateBarUtil", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("StateBarUtil", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("StateBarUtil", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }


//    vivo
    public static boolean hasNotchInScreenAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("com.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Calls the static isFeatureSupport(int) with the fixed argument 32. The log texts
            // below reuse the "hasNotchInScreen" wording, so failures here and in the method above
            // log alike.
            ret = (boolean) get.invoke(FtFeature, 32);
        } catch (ClassNotFoundException e) {
            Log.e("StateBarUtil", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("StateBarUtil", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("StateBarUtil", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    public static boolean hasNotchInScreenAtPhOne() {
        String deviceModel = DeviceUtil.getModel();
        boolean hasModel = CheckUtil.checkStringNotNull(deviceModel);
        if (hasModel) {
            // The model must be exactly "ph-1" after trimming and lower-casing, so "PH-1 " gives
            // true and "PH-1X" gives false.
            return deviceModel.trim().toLowerCase().equals("ph-1");
        }
        return false;
    }

}
