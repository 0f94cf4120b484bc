package com.calbedor.Tc_medical;

public final class R {

}
