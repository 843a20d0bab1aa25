/*
 * Holds fixed lookup data as public static final fields: int arrays that each list ID values,
 * followed by int constants holding small positions from 0 to 64. There are no methods and no
 * instance fields, so callers read the fields directly and no call order applies. Within every
 * array the values run in ascending order, and those under 17 million always come before those
 * over 2.13 billion. The int constants are compile-time constants, so javac copies their values
 * into each class that uses them, while the array fields are read at run time.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed, and it has only the implicit constructor with no
 * per-instance state. Reading any array field triggers class initialization, which builds every
 * array once, in declaration order. Reading an int constant does not, because its value is already
 * inside the caller. The comments below call values under 17 million the low group and values over
 * 2.13 billion the high group. The largest value, 2130904351, is still below Integer.MAX_VALUE of
 * 2147483647, so no entry is negative.
 */
public final class ResourceIds {
    /**
     * Holds 29 high-group values, so valid positions run from 0 to 28, and reading position 29
     * throws ArrayIndexOutOfBoundsException. The run 2130903332 through 2130903337 also appears in
     * IDS_b7, so a value found here can occur in several arrays at different positions.
     */
    public static final int[] IDS_a = {2130903111, 2130903118, 2130903119, 2130903332, 2130903333, 2130903334, 2130903335,
            2130903336, 2130903337, 2130903375, 2130903396, 2130903397, 2130903437, 2130903546, 2130903553, 2130903559,
            2130903560, 2130903564, 2130903581, 2130903602, 2130903771, 2130903920, 2130903973, 2130903982, 2130903983,
            2130904126, 2130904130, 2130904268, 2130904281};
    /**
     * A single value, so only position 0 is valid. The same value, 16842931, also opens IDS_D1,
     * IDS_i2 and IDS_a4.
     */
    public static final int[] IDS_b = {16842931};
    /**
     * A single value, 16843071, readable only at position 0. It also appears in IDS_n0, IDS_y1,
     * IDS_z1, IDS_B1, IDS_L5, IDS_c7 and IDS_g7, so finding this value says nothing about which of
     * those arrays it came from.
     */
    public static final int[] IDS_c = {16843071};
    /**
     * An empty array with length 0 that is still a non-null reference. A for-each loop over it
     * runs zero times, and reading any position, even 0, throws ArrayIndexOutOfBoundsException.
     * Code that takes element 0 without checking the length fails here.
     */
    public static final int[] IDS_d = {};
    /**
     * Six values. Five of them, 2130903111, 2130903118, 2130903546, 2130904130 and 2130904281, are
     * also in IDS_a, and only 2130903270 is not. Their positions differ between the two arrays:
     * 2130903546 sits at position 3 here but position 13 in IDS_a.
     */
    public static final int[] IDS_e = {2130903111, 2130903118, 2130903270, 2130903546, 2130904130, 2130904281};
    public static final int[] IDS_f = {2130903461, 2130903587};
    /**
     * Eight values: one low-group value at position 0, then seven high-group values at positions 1
     * to 7.
     */
    public static final int[] IDS_g = {16842994, 2130903192, 2130903193, 2130903760, 2130903761, 2130903915, 2130904080,
            2130904082};
    /**
     * Holds the same six values in the same order as IDS_O4, but the two fields are separate array
     * objects. Because of that, IDS_h == IDS_O4 is false, while java.util.Arrays.equals on the two
     * returns true. A write into one array's slots leaves the other unchanged.
     */
    public static final int[] IDS_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two values. The value 16843161 at position 1 is also IDS_j[0] and the only element of
     * IDS_P4, so the same value sits at different positions in different arrays.
     */
    public static final int[] IDS_i = {16842960, 16843161};
    public static final int[] IDS_j = {16843161, 16843849, 16843850, 16843851};
    /**
     * Eight values: three low-group values at positions 0 to 2, then five high-group values at
     * positions 3 to 7. The value 2130903437 at position 3 also appears in IDS_a, IDS_R, IDS_G1,
     * IDS_H1, IDS_L1, IDS_p2, IDS_Y3, IDS_a4 and IDS_D4.
     */
    public static final int[] IDS_k = {16842964, 16843919, 16844096, 2130903437, 2130903462, 2130903750, 2130903751,
            2130904116};
    /**
     * Four values, 2130904110, 2130904111, 2130904113 and 2130904114. The list skips 2130904112,
     * which is found in IDS_h3 instead. Consecutive positions therefore do not imply consecutive
     * values.
     */
    public static final int[] IDS_t = {2130904110, 2130904111, 2130904113, 2130904114};
    public static final int[] IDS_u = {2130903733, 2130903734, 2130903735};
    public static final int[] IDS_y = {16843033, 2130904100, 2130904266, 2130904267};
    public static final int[] IDS_z = {16843074, 2130904262, 2130904263, 2130904264};
    /**
     * Seven low-group values. The value 16842804 at position 0 also opens IDS_B, IDS_p0, IDS_F3,
     * IDS_X6 and IDS_c7.
     */
    public static final int[] IDS_A = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two values, with valid positions 0 to 21. The value 16842804 at position 0 is the
     * only low-group entry. The entries 2130903524, 2130903533, 2130904183 and 2130904238 also
     * appear near the end of IDS_v5.
     */
    public static final int[] IDS_B = {16842804, 2130903105, 2130903106, 2130903107, 2130903108, 2130903109, 2130903412,
            2130903413, 2130903414, 2130903415, 2130903417, 2130903418, 2130903419, 2130903420, 2130903441, 2130903491,
            2130903524, 2130903533, 2130903653, 2130903753, 2130904183, 2130904238};
    /**
     * At 127 values this is the longest array here, with valid positions 0 to 126. Two low-group
     * values fill positions 0 and 1, and the other 125 are high-group. Every int constant below,
     * whose largest value is 64, is numerically in range for this length.
     */
    public static final int[] IDS_C = {16842839, 16842926, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050,
            2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903060,
            2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069,
            2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078,
            2130903082, 2130903083, 2130903084, 2130903085, 2130903086, 2130903104, 2130903148, 2130903185, 2130903186,
            2130903187, 2130903188, 2130903189, 2130903194, 2130903195, 2130903220, 2130903229, 2130903283, 2130903284,
            2130903285, 2130903287, 2130903288, 2130903289, 2130903290, 2130903307, 2130903309, 2130903319, 2130903347,
            2130903393, 2130903394, 2130903395, 2130903402, 2130903407, 2130903424, 2130903425, 2130903434, 2130903435,
            2130903436, 2130903559, 2130903575, 2130903756, 2130903757, 2130903758, 2130903759, 2130903762, 2130903763,
            2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903946, 2130903947,
            2130903948, 2130903972, 2130903974, 2130903990, 2130903993, 2130903994, 2130903995, 2130904056, 2130904058,
            2130904059, 2130904060, 2130904092, 2130904093, 2130904148, 2130904206, 2130904208, 2130904209, 2130904210,
            2130904212, 2130904213, 2130904214, 2130904215, 2130904226, 2130904227, 2130904285, 2130904286, 2130904289,
            2130904290, 2130904325, 2130904339, 2130904340, 2130904341, 2130904342, 2130904343, 2130904344, 2130904345,
            2130904346, 2130904347, 2130904348};
    public static final int[] IDS_D = {2130903112, 2130903122, 2130903123, 2130903125, 2130903126, 2130903127, 2130903561,
            2130903562, 2130903832, 2130903927, 2130904323, 2130904324};
    public static final int[] IDS_Q = {16843065, 2130903551, 2130903582, 2130903876, 2130904070, 2130904072, 2130904298,
            2130904301, 2130904303};
    /**
     * Twelve values. The last three, 2130903939, 2130903941 and 2130903942, also occur in IDS_T
     * and IDS_a2, where IDS_T adds 2130903945 after them.
     */
    public static final int[] IDS_R = {2130903120, 2130903437, 2130903479, 2130903480, 2130903481, 2130903482,
            2130903483, 2130903554, 2130903919, 2130903939, 2130903941, 2130903942};
    public static final int[] IDS_S = {16843072, 2130903596};
    /**
     * Nineteen values, with valid positions 0 to 18. IDS_a2 repeats exactly IDS_T[13] to
     * IDS_T[16], that is 2130903939, 2130903941, 2130903942 and 2130903945. Here 2130904064 and
     * 2130904067 sit at positions 17 and 18.
     */
    public static final int[] IDS_T = {16843039, 16843040, 16843840, 2130903120, 2130903134, 2130903135, 2130903136,
            2130903137, 2130903138, 2130903140, 2130903141, 2130903142, 2130903539, 2130903939, 2130903941, 2130903942,
            2130903945, 2130904064, 2130904067};
    public static final int[] IDS_m0 = {2130903089};
    /**
     * Thirteen values. The high-group entries 2130903338, 2130903339, 2130903341, 2130903342 and
     * 2130903344 also appear in IDS_A4, which adds 2130903340 and 2130903343 between them. Those
     * shared values therefore sit at different positions in the two arrays.
     */
    public static final int[] IDS_n0 = {16843071, 16843072, 2130903198, 2130903199, 2130903200, 2130903202, 2130903203,
            2130903204, 2130903338, 2130903339, 2130903341, 2130903342, 2130903344};
    /**
     * Forty-two values with valid positions 0 to 41: seven low-group values at positions 0 to 6,
     * then 35 high-group values. It ends with 2130904228 and 2130904243.
     */
    public static final int[] IDS_p0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130903223, 2130903224, 2130903227, 2130903228, 2130903230, 2130903231, 2130903232, 2130903234, 2130903235,
            2130903236, 2130903237, 2130903238, 2130903239, 2130903240, 2130903245, 2130903246, 2130903247, 2130903249,
            2130903263, 2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903451, 2130903552,
            2130903565, 2130903569, 2130904032, 2130904064, 2130904067, 2130904077, 2130904228, 2130904243};
    /**
     * Seven values. It shares 2130904061 and 2130904084 with IDS_J2, where they sit at positions 1
     * and 2, while here they sit at positions 4 and 6.
     */
    public static final int[] IDS_e1 = {2130903222, 2130903241, 2130903242, 2130903243, 2130904061, 2130904083,
            2130904084};
    public static final int[] IDS_m1 = {2130903583, 2130903585, 2130903586};
    public static final int[] IDS_n1 = {2130903259, 2130903262};
    public static final int[] IDS_q1 = {2130903260, 2130903820, 2130904062};
    /**
     * Twenty-three high-group values, with valid positions 0 to 22. They include the consecutive
     * run 2130903464 to 2130903471.
     */
    public static final int[] IDS_u1 = {2130903274, 2130903275, 2130903276, 2130903345, 2130903464, 2130903465,
            2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471, 2130903478, 2130903535, 2130903836,
            2130904051, 2130904053, 2130904117, 2130904268, 2130904270, 2130904271, 2130904278, 2130904284};
    public static final int[] IDS_v1 = {2130903663, 2130903664};
    /**
     * Five values: three low-group values at positions 0 to 2, then two high-group values at
     * positions 3 and 4.
     */
    public static final int[] IDS_w1 = {16843173, 16843551, 16844359, 2130903090, 2130903649};
    public static final int[] IDS_x1 = {16843015, 2130903190, 2130903196, 2130903197};
    /**
     * One hundred twenty-three values: 27 low-group values at positions 0 to 26 and 96 high-group
     * values after them. It contains the unbroken run 2130903665 to 2130903710, 46 consecutive
     * values. IDS_B1 and IDS_g2 each leave out some of these values.
     */
    public static final int[] IDS_y1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903093,
            2130903094, 2130903129, 2130903130, 2130903131, 2130903216, 2130903327, 2130903328, 2130903411, 2130903504,
            2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513,
            2130903514, 2130903515, 2130903516, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903665,
            2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674,
            2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683,
            2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692,
            2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699, 2130903700, 2130903701,
            2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710,
            2130903712, 2130903713, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723,
            2130903726, 2130903737, 2130903909, 2130903910, 2130903954, 2130903961, 2130903966, 2130903984, 2130903985,
            2130903986, 2130904306, 2130904308, 2130904310, 2130904330};
    /**
     * Close to IDS_y1 but not equal. It also contains 2130903731, which IDS_y1 lacks, and has a
     * different set of low-group values. Its positions are therefore not interchangeable with
     * IDS_y1's.
     */
    public static final int[] IDS_z1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903129, 2130903130,
            2130903131, 2130903216, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903324, 2130903327,
            2130903328, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511,
            2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903518, 2130903519, 2130903520, 2130903521,
            2130903522, 2130903656, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671,
            2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680,
            2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689,
            2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698,
            2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707,
            2130903708, 2130903709, 2130903710, 2130903712, 2130903713, 2130903717, 2130903718, 2130903719, 2130903720,
            2130903721, 2130903722, 2130903723, 2130903726, 2130903731, 2130903737};
    public static final int[] IDS_A1 = {2130903330, 2130903965};
    /**
     * Shares its first 13 values with IDS_y1, positions 0 to 12. After that they split: IDS_B1[13]
     * is 16843189, while IDS_y1[13] is 16843551. It also omits 2130903683 and 2130903706 from the
     * run IDS_y1 keeps unbroken. Any position read from this array must be taken against this
     * array alone.
     */
    public static final int[] IDS_B1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130903093, 2130903094, 2130903129, 2130903130, 2130903131, 2130903216, 2130903323,
            2130903327, 2130903328, 2130903391, 2130903411, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508,
            2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903518,
            2130903519, 2130903520, 2130903521, 2130903522, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669,
            2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678,
            2130903679, 2130903680, 2130903681, 2130903682, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688,
            2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697,
            2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903707,
            2130903708, 2130903709, 2130903710, 2130903712, 2130903713, 2130903717, 2130903718, 2130903719, 2130903720,
            2130903721, 2130903722, 2130903723, 2130903726, 2130903737, 2130903909, 2130903910, 2130903954, 2130903961,
            2130903966, 2130903986, 2130904308, 2130904310};
    public static final int[] IDS_C1 = {2130903626, 2130904115};
    public static final int[] IDS_D1 = {16842931, 2130903660, 2130903661, 2130903662, 2130903711, 2130903724,
            2130903725};
    /**
     * Eleven values. The run 2130903369 to 2130903374 is consecutive, then it resumes at
     * 2130903376, skipping 2130903375, which IDS_a holds.
     */
    public static final int[] IDS_E1 = {2130903102, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373,
            2130903374, 2130903376, 2130903377, 2130903378, 2130903842};
    public static final int[] IDS_F1 = {2130903100, 2130903101, 2130903128, 2130903282, 2130903416, 2130903538,
            2130904091, 2130904250};
    /**
     * A single value, 2130903437, readable only at position 0. The same value appears in many
     * other arrays here, such as IDS_k and IDS_H1.
     */
    public static final int[] IDS_G1 = {2130903437};
    public static final int[] IDS_H1 = {2130903273, 2130903437, 2130903472, 2130903552, 2130904077, 2130904081};
    public static final int[] IDS_I1 = {2130903132, 2130903133};
    /**
     * Seventeen values, with valid positions 0 to 16. The value 16842766 is the only low-group
     * entry, at position 0, and 2130904319 is last.
     */
    public static final int[] IDS_L1 = {16842766, 2130903120, 2130903121, 2130903147, 2130903437, 2130903451,
            2130903484, 2130903485, 2130903552, 2130903563, 2130903834, 2130903981, 2130904032, 2130904064, 2130904067,
            2130904077, 2130904319};
    /**
     * A single value, 2130903132, equal to IDS_I1[0]. Only position 0 is valid.
     */
    public static final int[] IDS_M1 = {2130903132};
    public static final int[] IDS_O1 = {2130903613, 2130903754};
    public static final int[] IDS_R1 = {2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903530,
            2130903531};
    public static final int[] IDS_S1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903523, 2130903532,
            2130903533, 2130903534, 2130904315};
    public static final int[] IDS_T1 = {16843017, 16843264, 2130903536};
    /**
     * Twelve values, all in the low group, with valid positions 0 to 11.
     */
    public static final int[] IDS_X1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] IDS_Y1 = {16843173, 16844052};
    /**
     * Fourteen high-group values, with valid positions 0 to 13.
     */
    public static final int[] IDS_Z1 = {2130903092, 2130903143, 2130903165, 2130903346, 2130903366, 2130903576,
            2130903577, 2130903578, 2130903579, 2130903937, 2130904046, 2130904047, 2130904049, 2130904332};
    /**
     * Four values that match IDS_T positions 13 to 16 in the same order. In this array they sit at
     * positions 0 to 3.
     */
    public static final int[] IDS_a2 = {2130903939, 2130903941, 2130903942, 2130903945};
    public static final int[] IDS_b2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130903368, 2130903537, 2130903909, 2130903911,
            2130904306, 2130904308, 2130904310};
    /**
     * Twenty-one values that equal IDS_e2 at positions 0 to 15. At positions 16 to 20 this array
     * holds 2130904334 to 2130904338, while IDS_e2 holds 2130904333 to 2130904337. The same
     * position there therefore gives a value one lower.
     */
    public static final int[] IDS_c2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903368, 2130903537, 2130903909, 2130903911, 2130904308, 2130904310,
            2130904334, 2130904335, 2130904336, 2130904337, 2130904338};
    public static final int[] IDS_d2 = {2130903368, 2130903411, 2130903537, 2130903624, 2130903911, 2130903954,
            2130903956, 2130903957, 2130903958, 2130903959, 2130904085, 2130904308};
    /**
     * Twenty-one values. Position 16 holds 2130904333, which IDS_c2 lacks, and the last value is
     * 2130904337 rather than IDS_c2's 2130904338.
     */
    public static final int[] IDS_e2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903368, 2130903537, 2130903909, 2130903911, 2130904308, 2130904310,
            2130904333, 2130904334, 2130904335, 2130904336, 2130904337};
    public static final int[] IDS_f2 = {2130903537, 2130903911, 2130903912, 2130903913, 2130903929, 2130903931,
            2130903932, 2130904312, 2130904313, 2130904314, 2130904327, 2130904328, 2130904329};
    /**
     * Mostly matches the run found in IDS_y1, but it jumps from 2130903698 to 2130903700. A
     * position taken past that point in one array lands one value off in the other.
     */
    public static final int[] IDS_g2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130903129, 2130903130, 2130903131, 2130903216, 2130903327, 2130903328, 2130903665,
            2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674,
            2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683,
            2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692,
            2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903700, 2130903701, 2130903702,
            2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903712,
            2130903713, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903726,
            2130903737, 2130903833, 2130903838, 2130903875, 2130903879};
    public static final int[] IDS_h2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903397, 2130903405,
            2130903839, 2130904076};
    public static final int[] IDS_i2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_j2 = {2130903580, 2130903584};
    public static final int[] IDS_k2 = {16843436, 16843437};
    public static final int[] IDS_l2 = {2130903113, 2130903114, 2130903115, 2130903116};
    public static final int[] IDS_m2 = {2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797};
    public static final int[] IDS_n2 = {16843296};
    /**
     * Twenty-one values, with valid positions 0 to 20. The values 16843191 to 16843194 at
     * positions 1 to 4 are also the first four entries of IDS_W2. It also holds 2130903354, which
     * IDS_p4's run skips.
     */
    public static final int[] IDS_p2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903120,
            2130903121, 2130903354, 2130903437, 2130903564, 2130903566, 2130903567, 2130903568, 2130903570, 2130903571,
            2130904032, 2130904064, 2130904067, 2130904118, 2130904119};
    public static final int[] IDS_J2 = {2130903221, 2130904061, 2130904084};
    public static final int[] IDS_N2 = {16843277, 2130903381, 2130903382, 2130903383, 2130903384, 2130903925,
            2130903992, 2130904349, 2130904350, 2130904351};
    public static final int[] IDS_W2 = {16843191, 16843192, 16843193, 16843194, 2130903594, 2130903606, 2130903607,
            2130903614, 2130903615, 2130903619};
    public static final int[] IDS_h3 = {16843237, 2130903201, 2130903223, 2130903225, 2130903226, 2130903227,
            2130904032, 2130904064, 2130904067, 2130904112, 2130904118, 2130904119};
    /**
     * Holds the same two values as IDS_v3, 2130903196 and 2130904320, in the same order. The two
     * fields are still separate array objects, so == between them is false. Its second value is
     * also the only element of IDS_S4.
     */
    public static final int[] IDS_r3 = {2130903196, 2130904320};
    public static final int[] IDS_u3 = {2130903398, 2130903403, 2130903404, 2130903406};
    public static final int[] IDS_v3 = {2130903196, 2130904320};
    /**
     * Two values, 2130904064 at position 0 and 2130904067 at position 1. This pair also appears
     * together in IDS_T, IDS_p0, IDS_L1, IDS_p2, IDS_h3, IDS_a4, IDS_A4 and IDS_L5, always as
     * neighbours, since 2130904065 and 2130904066 appear in no array here.
     */
    public static final int[] IDS_y3 = {2130904064, 2130904067};
    /**
     * Three values whose last two, 16844159 and 2130903753, also fill positions 1 and 2 of IDS_F3.
     * Only position 0 differs: 16843958 here and 16842804 there.
     */
    public static final int[] IDS_B3 = {16843958, 16844159, 2130903753};
    public static final int[] IDS_F3 = {16842804, 16844159, 2130903753};
    public static final int[] IDS_J3 = {2130903261, 2130903625};
    public static final int[] IDS_K3 = {2130903919, 2130904127, 2130904269};
    /**
     * Six low-group values. Five of them are shared with IDS_P3, but 16843232 at position 5 is not
     * in IDS_P3, whose run continues from 16843233.
     */
    public static final int[] IDS_O3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Twenty-three values: fourteen low-group values at positions 0 to 13, then nine high-group
     * values at positions 14 to 22.
     */
    public static final int[] IDS_P3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903059, 2130903079, 2130903081, 2130903091,
            2130903331, 2130903570, 2130903571, 2130903928, 2130904071, 2130904292};
    public static final int[] IDS_Q3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130903980, 2130904120};
    /**
     * Six consecutive values, 2130903880 to 2130903885, so the value at position k is 2130903880
     * plus k. For example, position 5 gives 2130903885.
     */
    public static final int[] IDS_R3 = {2130903880, 2130903881, 2130903882, 2130903883, 2130903884, 2130903885};
    public static final int[] IDS_S3 = {2130903093, 2130903094, 2130903411, 2130903908, 2130903910, 2130903954,
            2130903984, 2130903985, 2130903986, 2130904308};
    public static final int[] IDS_T3 = {2130903930, 2130903933};
    public static final int[] IDS_U3 = {2130903097, 2130903367, 2130903656, 2130903886, 2130903909, 2130904078};
    public static final int[] IDS_V3 = {2130903385, 2130903657};
    public static final int[] IDS_W3 = {2130904180, 2130904181, 2130904182};
    public static final int[] IDS_X3 = {16843093, 16843097, 16843173, 2130903791, 2130904064};
    public static final int[] IDS_Y3 = {2130903120, 2130903437, 2130903592, 2130903593, 2130903598, 2130903599,
            2130903603, 2130903604, 2130903605, 2130903617, 2130903618, 2130903619, 2130903652, 2130903840};
    public static final int[] IDS_Z3 = {2130903545, 2130903601, 2130903841};
    /**
     * Thirty-four values, with valid positions 0 to 33. Four low-group values fill positions 0 to
     * 3. The pair 2130904064 and 2130904067 sits at positions 27 and 28.
     */
    public static final int[] IDS_a4 = {16842931, 16842964, 16842973, 16843039, 2130903150, 2130903403, 2130903404,
            2130903422, 2130903437, 2130903545, 2130903593, 2130903595, 2130903597, 2130903598, 2130903599, 2130903600,
            2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903616, 2130903619,
            2130903620, 2130903840, 2130904064, 2130904067, 2130904121, 2130904122, 2130904123, 2130904124, 2130904293};
    public static final int[] IDS_b4 = {2130903258, 2130904178};
    public static final int[] IDS_c4 = {2130903103, 2130903408, 2130903409, 2130903410, 2130903752, 2130903829,
            2130903837, 2130903914, 2130903923, 2130903935, 2130904045, 2130904095, 2130904096, 2130904097, 2130904098,
            2130904099, 2130904294, 2130904295, 2130904296};
    public static final int[] IDS_d4 = {16843126, 16843465, 2130903936};
    public static final int[] IDS_e4 = {2130904109};
    public static final int[] IDS_f4 = {16842972, 16843551, 2130903699, 2130903909, 2130904330};
    public static final int[] IDS_g4 = {2130903820};
    public static final int[] IDS_i4 = {2130903877, 2130904322};
    public static final int[] IDS_j4 = {2130903938, 2130903944};
    public static final int[] IDS_k4 = {16842948, 16842987, 16842993, 2130903486, 2130903487, 2130903488, 2130903489,
            2130903490, 2130903658, 2130904031, 2130904090, 2130904101};
    public static final int[] IDS_l4 = {2130903588};
    public static final int[] IDS_m4 = {2130903139};
    public static final int[] IDS_o4 = {16842970, 16843039, 16843296, 16843364, 2130903263, 2130903322, 2130903387,
            2130903540, 2130903572, 2130903655, 2130903987, 2130903988, 2130904054, 2130904055, 2130904125, 2130904134,
            2130904331};
    /**
     * Ten values: 2130903349 to 2130903353 and then 2130903355 to 2130903359. 2130903354 is
     * absent, so the position-to-value step is 1 everywhere except between positions 4 and 5,
     * where it is 2.
     */
    public static final int[] IDS_p4 = {2130903349, 2130903350, 2130903351, 2130903352, 2130903353, 2130903355,
            2130903356, 2130903357, 2130903358, 2130903359};
    public static final int[] IDS_A4 = {2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343,
            2130903344, 2130904064, 2130904067, 2130904118, 2130904119};
    public static final int[] IDS_B4 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903543, 2130903544,
            2130903650, 2130903651, 2130904251, 2130904252, 2130904253, 2130904254, 2130904255, 2130904259, 2130904260,
            2130904261, 2130904265, 2130904298, 2130904299, 2130904300, 2130904302};
    public static final int[] IDS_C4 = {2130904087, 2130904088, 2130904089};
    public static final int[] IDS_D4 = {16843039, 2130903080, 2130903095, 2130903117, 2130903120, 2130903121,
            2130903437, 2130903830};
    public static final int[] IDS_M4 = {16842930, 16843126, 16843131, 16843362, 2130903973};
    public static final int[] IDS_N4 = {16842960, 2130903329};
    /**
     * Same contents and order as IDS_h, but a separate array object, so comparing the two by
     * reference gives false.
     */
    public static final int[] IDS_O4 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * A single value, 16843161, also present at IDS_i[1] and IDS_j[0].
     */
    public static final int[] IDS_P4 = {16843161};
    public static final int[] IDS_Q4 = {2130903388};
    public static final int[] IDS_R4 = {16843044, 16843045, 16843074, 2130904079, 2130904094, 2130904146, 2130904147,
            2130904149, 2130904256, 2130904257, 2130904258, 2130904297, 2130904304, 2130904305};
    public static final int[] IDS_S4 = {2130904320};
    public static final int[] IDS_T4 = {16842754, 16842994, 16843087};
    /**
     * Twenty-six high-group values, with valid positions 0 to 25. Positions 0 to 21 hold the
     * consecutive run 2130904150 to 2130904171. The run then skips 2130904172 and 2130904174, so
     * position 22 holds 2130904173 rather than 2130904172.
     */
    public static final int[] IDS_U4 = {2130904150, 2130904151, 2130904152, 2130904153, 2130904154, 2130904155,
            2130904156, 2130904157, 2130904158, 2130904159, 2130904160, 2130904161, 2130904162, 2130904163, 2130904164,
            2130904165, 2130904166, 2130904167, 2130904168, 2130904169, 2130904170, 2130904171, 2130904173, 2130904175,
            2130904176, 2130904177};
    /**
     * Twenty-two values: seventeen low-group values at positions 0 to 16, then five high-group
     * values. Four of those, 2130903524, 2130903533, 2130904183 and 2130904238, are also in IDS_B.
     */
    public static final int[] IDS_v5 = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165,
            2130903524, 2130903533, 2130904183, 2130904238, 2130904316};
    public static final int[] IDS_J5 = {2130904233};
    public static final int[] IDS_L5 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130903154, 2130903155,
            2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164,
            2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365, 2130903443, 2130903444, 2130903445,
            2130903446, 2130903447, 2130903448, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458,
            2130903459, 2130903463, 2130903547, 2130903548, 2130903549, 2130903550, 2130903555, 2130903556, 2130903557,
            2130903558, 2130903949, 2130903950, 2130903951, 2130903952, 2130903953, 2130903962, 2130903963, 2130903964,
            2130903977, 2130903978, 2130903979, 2130904064, 2130904067, 2130904104, 2130904105, 2130904106, 2130904107,
            2130904108, 2130904131, 2130904132, 2130904133};
    public static final int[] IDS_X6 = {16842804, 2130903449, 2130903450};
    /**
     * Thirty values, with valid positions 0 to 29. It includes 2130903332 to 2130903337, a run
     * also present in IDS_a.
     */
    public static final int[] IDS_b7 = {16842927, 16843072, 2130903191, 2130903271, 2130903272, 2130903332, 2130903333,
            2130903334, 2130903335, 2130903336, 2130903337, 2130903771, 2130903772, 2130903831, 2130903840, 2130903917,
            2130903918, 2130903973, 2130904126, 2130904128, 2130904129, 2130904268, 2130904272, 2130904273, 2130904274,
            2130904275, 2130904276, 2130904277, 2130904279, 2130904280};
    public static final int[] IDS_c7 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130903120};
    public static final int[] IDS_d7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130904306};
    public static final int[] IDS_e7 = {16842960, 2130903110, 2130903325, 2130903326, 2130903432, 2130903657,
            2130903906, 2130903954, 2130904102, 2130904307, 2130904309};
    public static final int[] IDS_f7 = {2130903329, 2130904027, 2130904028, 2130904029, 2130904030};
    /**
     * Thirty-one values: 28 low-group values at positions 0 to 27, then 2130903940, 2130903943 and
     * 2130904248 at positions 28 to 30. Its first value, 16842752, is the smallest in any array
     * here.
     */
    public static final int[] IDS_g7 = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967,
            16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432,
            16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883,
            16843884, 2130903940, 2130903943, 2130904248};
    public static final int[] IDS_h7 = {16842964, 2130903120, 2130903121};
    public static final int[] IDS_i7 = {16842948};
    /**
     * Three low-group values, with valid positions 0 to 2.
     */
    public static final int[] IDS_j7 = {16842960, 16842994, 16842995};
    /**
     * From here on, each field is an int compile-time constant holding a small position value,
     * never negative and at most 64. Because javac copies these values into each class that reads
     * them, changing one takes effect only after those classes are recompiled.
     */
    public static final int ID_A3 = 1;
    public static final int ID_C3 = 0;
    public static final int ID_D3 = 1;
    /**
     * Many constants share a value; for instance this one and the one above hold 0. A value alone
     * cannot name its constant, and two constants with equal values cannot both be case labels in
     * one switch, because javac rejects duplicate labels.
     */
    public static final int ID_E = 0;
    public static final int ID_E3 = 2;
    public static final int ID_E4 = 0;
    public static final int ID_F = 1;
    public static final int ID_F4 = 1;
    public static final int ID_G = 2;
    public static final int ID_G3 = 0;
    public static final int ID_G4 = 2;
    public static final int ID_H = 3;
    public static final int ID_H3 = 1;
    public static final int ID_H4 = 3;
    public static final int ID_I = 4;
    public static final int ID_I3 = 2;
    public static final int ID_I4 = 4;
    public static final int ID_J = 5;
    public static final int ID_J1 = 0;
    public static final int ID_J4 = 5;
    public static final int ID_K = 6;
    public static final int ID_K1 = 1;
    public static final int ID_K2 = 0;
    public static final int ID_K4 = 6;
    public static final int ID_K5 = 0;
    public static final int ID_L = 7;
    public static final int ID_L2 = 1;
    public static final int ID_L3 = 0;
    public static final int ID_L4 = 7;
    public static final int ID_M = 8;
    public static final int ID_M2 = 2;
    public static final int ID_M3 = 1;
    public static final int ID_M5 = 0;
    public static final int ID_N = 9;
    public static final int ID_N1 = 0;
    public static final int ID_N3 = 2;
    public static final int ID_N5 = 1;
    public static final int ID_O = 10;
    public static final int ID_O2 = 1;
    public static final int ID_O5 = 2;
    public static final int ID_P = 11;
    public static final int ID_P1 = 0;
    public static final int ID_P2 = 2;
    public static final int ID_P5 = 3;
    public static final int ID_Q1 = 1;
    public static final int ID_Q2 = 3;
    public static final int ID_Q5 = 4;
    public static final int ID_R2 = 4;
    public static final int ID_R5 = 5;
    public static final int ID_S2 = 6;
    public static final int ID_S5 = 6;
    public static final int ID_T2 = 7;
    public static final int ID_T5 = 7;
    public static final int ID_U = 0;
    public static final int ID_U1 = 0;
    public static final int ID_U2 = 8;
    public static final int ID_U5 = 8;
    public static final int ID_V = 1;
    public static final int ID_V1 = 1;
    public static final int ID_V2 = 9;
    public static final int ID_V4 = 0;
    public static final int ID_V5 = 9;
    public static final int ID_W = 2;
    public static final int ID_W1 = 2;
    public static final int ID_W4 = 1;
    public static final int ID_W5 = 10;
    public static final int ID_X = 3;
    public static final int ID_X2 = 0;
    public static final int ID_X4 = 2;
    public static final int ID_X5 = 11;
    public static final int ID_Y = 4;
    public static final int ID_Y2 = 1;
    public static final int ID_Y4 = 3;
    public static final int ID_Y5 = 12;
    public static final int ID_Y6 = 0;
    public static final int ID_Z = 5;
    public static final int ID_Z2 = 2;
    public static final int ID_Z4 = 4;
    public static final int ID_Z5 = 13;
    public static final int ID_Z6 = 1;
    public static final int ID_a0 = 6;
    /**
     * This holds 37, and the next constant in this sequence, two lines down, holds 39, so no
     * constant on this stretch holds 38. Values are not always one apart.
     */
    public static final int ID_a1 = 37;
    public static final int ID_a3 = 3;
    public static final int ID_a5 = 5;
    public static final int ID_a6 = 14;
    public static final int ID_a7 = 2;
    public static final int ID_b0 = 7;
    /**
     * For a constant k used as an array position, it must satisfy 0 <= k < length. For example, 39
     * fits IDS_C, of length 127, but reading IDS_a, of length 29, at 39 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ID_b1 = 39;
    public static final int ID_b3 = 4;
    public static final int ID_b5 = 6;
    public static final int ID_b6 = 15;
    public static final int ID_c0 = 8;
    public static final int ID_c1 = 40;
    public static final int ID_c3 = 5;
    public static final int ID_c5 = 7;
    public static final int ID_c6 = 16;
    public static final int ID_d0 = 9;
    public static final int ID_d1 = 41;
    public static final int ID_d3 = 6;
    public static final int ID_d5 = 8;
    public static final int ID_d6 = 17;
    public static final int ID_e0 = 10;
    public static final int ID_e3 = 7;
    public static final int ID_e5 = 9;
    public static final int ID_e6 = 18;
    public static final int ID_f0 = 11;
    public static final int ID_f1 = 0;
    public static final int ID_f3 = 8;
    public static final int ID_f5 = 10;
    public static final int ID_f6 = 19;
    public static final int ID_g0 = 12;
    public static final int ID_g1 = 1;
    public static final int ID_g3 = 9;
    public static final int ID_g5 = 11;
    public static final int ID_g6 = 20;
    public static final int ID_h0 = 13;
    public static final int ID_h1 = 2;
    public static final int ID_h4 = 0;
    public static final int ID_h5 = 12;
    public static final int ID_h6 = 21;
    public static final int ID_i0 = 14;
    public static final int ID_i1 = 3;
    public static final int ID_i3 = 0;
    public static final int ID_i5 = 13;
    public static final int ID_i6 = 22;
    public static final int ID_j0 = 15;
    public static final int ID_j1 = 4;
    public static final int ID_j3 = 1;
    public static final int ID_j5 = 14;
    public static final int ID_j6 = 23;
    public static final int ID_k0 = 16;
    public static final int ID_k1 = 5;
    public static final int ID_k3 = 2;
    public static final int ID_k5 = 15;
    public static final int ID_k6 = 24;
    public static final int ID_l = 0;
    public static final int ID_l0 = 17;
    public static final int ID_l1 = 6;
    public static final int ID_l3 = 3;
    public static final int ID_l5 = 16;
    public static final int ID_l6 = 25;
    public static final int ID_m = 1;
    public static final int ID_m3 = 4;
    public static final int ID_m5 = 17;
    public static final int ID_m6 = 26;
    public static final int ID_n = 2;
    public static final int ID_n3 = 5;
    public static final int ID_n4 = 0;
    public static final int ID_n5 = 18;
    public static final int ID_n6 = 27;
    public static final int ID_o = 3;
    public static final int ID_o0 = 3;
    public static final int ID_o1 = 0;
    public static final int ID_o2 = 0;
    /**
     * Holds 6, and the next value set in this order, ID_p3, jumps to 10.
     */
    public static final int ID_o3 = 6;
    public static final int ID_o5 = 19;
    public static final int ID_o6 = 28;
    public static final int ID_p = 4;
    public static final int ID_p1 = 1;
    public static final int ID_p3 = 10;
    public static final int ID_p5 = 20;
    public static final int ID_p6 = 29;
    public static final int ID_q = 5;
    public static final int ID_q0 = 0;
    public static final int ID_q2 = 0;
    public static final int ID_q3 = 11;
    public static final int ID_q4 = 0;
    public static final int ID_q5 = 21;
    public static final int ID_q6 = 30;
    public static final int ID_r = 6;
    public static final int ID_r0 = 1;
    public static final int ID_r1 = 0;
    public static final int ID_r2 = 1;
    public static final int ID_r4 = 1;
    public static final int ID_r5 = 22;
    public static final int ID_r6 = 31;
    public static final int ID_s = 7;
    public static final int ID_s0 = 3;
    public static final int ID_s1 = 1;
    public static final int ID_s2 = 2;
    public static final int ID_s3 = 0;
    public static final int ID_s4 = 2;
    public static final int ID_s5 = 23;
    public static final int ID_s6 = 32;
    public static final int ID_t0 = 4;
    public static final int ID_t1 = 2;
    public static final int ID_t2 = 3;
    public static final int ID_t3 = 1;
    public static final int ID_t4 = 3;
    public static final int ID_t5 = 24;
    public static final int ID_t6 = 33;
    public static final int ID_u0 = 5;
    public static final int ID_u2 = 4;
    public static final int ID_u4 = 4;
    public static final int ID_u5 = 25;
    public static final int ID_u6 = 34;
    public static final int ID_v = 0;
    public static final int ID_v0 = 6;
    public static final int ID_v2 = 5;
    public static final int ID_v4 = 5;
    public static final int ID_v6 = 35;
    public static final int ID_w = 1;
    public static final int ID_w0 = 7;
    public static final int ID_w2 = 6;
    public static final int ID_w3 = 0;
    public static final int ID_w4 = 6;
    public static final int ID_w5 = 0;
    public static final int ID_w6 = 36;
    public static final int ID_x = 2;
    public static final int ID_x0 = 8;
    public static final int ID_x2 = 7;
    public static final int ID_x3 = 1;
    public static final int ID_x4 = 7;
    public static final int ID_x5 = 1;
    public static final int ID_x6 = 37;
    public static final int ID_y0 = 9;
    public static final int ID_y2 = 8;
    public static final int ID_y4 = 8;
    public static final int ID_y5 = 2;
    public static final int ID_y6 = 38;
    public static final int ID_z0 = 10;
    public static final int ID_z2 = 9;
    public static final int ID_z3 = 0;
    public static final int ID_z4 = 9;
    public static final int ID_z5 = 3;
    public static final int ID_z6 = 39;
    public static final int ID_A0 = 11;
    public static final int ID_A2 = 10;
    public static final int ID_A5 = 5;
    public static final int ID_A6 = 40;
    public static final int ID_B0 = 12;
    public static final int ID_B2 = 11;
    public static final int ID_B5 = 6;
    public static final int ID_B6 = 41;
    public static final int ID_C0 = 13;
    public static final int ID_C2 = 12;
    public static final int ID_C5 = 7;
    public static final int ID_C6 = 42;
    public static final int ID_D0 = 14;
    public static final int ID_D2 = 13;
    public static final int ID_D5 = 8;
    public static final int ID_D6 = 43;
    public static final int ID_E0 = 15;
    public static final int ID_E2 = 14;
    public static final int ID_E5 = 9;
    public static final int ID_E6 = 44;
    public static final int ID_F0 = 16;
    public static final int ID_F2 = 15;
    public static final int ID_F5 = 10;
    public static final int ID_F6 = 45;
    public static final int ID_G0 = 17;
    public static final int ID_G2 = 16;
    /**
     * Holds 12 while ID_F5 holds 10, so 11 is skipped. After this, ID_H5 holds 17 and ID_I5 holds
     * 19.
     */
    public static final int ID_G5 = 12;
    public static final int ID_G6 = 46;
    public static final int ID_H0 = 18;
    public static final int ID_H2 = 19;
    public static final int ID_H5 = 17;
    public static final int ID_H6 = 47;
    public static final int ID_I0 = 19;
    public static final int ID_I2 = 20;
    public static final int ID_I5 = 19;
    public static final int ID_I6 = 48;
    public static final int ID_J0 = 20;
    public static final int ID_J6 = 49;
    public static final int ID_K0 = 21;
    public static final int ID_K6 = 50;
    public static final int ID_L0 = 22;
    public static final int ID_L6 = 51;
    public static final int ID_M0 = 23;
    public static final int ID_M6 = 52;
    public static final int ID_N0 = 24;
    public static final int ID_N6 = 53;
    public static final int ID_O0 = 25;
    public static final int ID_O6 = 54;
    public static final int ID_P0 = 26;
    /**
     * Holds 57 while ID_O6 holds 54, so 55 and 56 are skipped in this run. Any array read at this
     * position needs at least 58 elements.
     */
    public static final int ID_P6 = 57;
    public static final int ID_Q0 = 27;
    public static final int ID_Q6 = 58;
    public static final int ID_R0 = 28;
    public static final int ID_R6 = 59;
    public static final int ID_S0 = 29;
    public static final int ID_S6 = 60;
    public static final int ID_T0 = 30;
    public static final int ID_T6 = 61;
    public static final int ID_U0 = 31;
    public static final int ID_U6 = 62;
    public static final int ID_V0 = 32;
    public static final int ID_V6 = 63;
    public static final int ID_W0 = 33;
    /**
     * At 64 this is the largest constant. It is in range only for arrays of 65 or more elements,
     * such as IDS_C with 127 or IDS_y1 with 123, and too large for most of the shorter arrays
     * above.
     */
    public static final int ID_W6 = 64;
    public static final int ID_X0 = 34;
    public static final int ID_Y0 = 35;
    /**
     * Holds 36, so a read at this position needs an array of at least 37 elements. IDS_a, with 29
     * values, would throw, while IDS_p0, with 42, would not.
     */
    public static final int ID_Z0 = 36;
}
