// Stand-in for the DU ad SDK's ad list; the DU SDK can't be had.
package com.duapps.ad.entity;

import java.util.ArrayList;
import java.util.List;

public class AdList {
    public List<AdEntity> list = new ArrayList<>();
}
