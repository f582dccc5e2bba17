/*
 * Publishes 37 int arrays of ids, STYLEABLE_1 to STYLEABLE_37, each in strictly ascending order,
 * plus int fields whose names pair an array number with a position in that array. Each
 * STYLEABLE_n_INDEX_k field holds the number k from its name, and that number is always a valid
 * offset into STYLEABLE_n. For example, STYLEABLE_5_INDEX_2 is 2, and STYLEABLE_5[2] is 16842904.
 * The arrays get their values from their own initializers, and the position fields get theirs from
 * the single static block. Both run during class initialization, and nothing shown here changes
 * either afterwards. Only some positions of each array have a field.
 */
package com.telrotro.styleable;

/**
 * Attribute id sets of styled views, and the position of each attribute inside its set.
 */
public final class StyleableIds {
    /**
     * Every STYLEABLE_n_INDEX_k field is a blank final: it has no initializer and receives its
     * value exactly once in the static block below. Java rejects the class if any assignment there
     * is dropped or doubled. Because the value comes from a block rather than from the
     * declaration, these fields are not compile-time constants. Other classes therefore read them
     * at run time instead of inlining the number, and they cannot be used as switch case labels.
     * The declarations are interleaved across arrays, and that order has no effect.
     */
    public static final int STYLEABLE_4_INDEX_5;
    public static final int STYLEABLE_6_INDEX_2;
    public static final int STYLEABLE_20_INDEX_7;
    public static final int STYLEABLE_31_INDEX_1;
    public static final int STYLEABLE_34_INDEX_6;
    /**
     * Positions 42 to 46 of STYLEABLE_36 hold five consecutive ids, 2130969464 to 2130969468, and
     * each of those positions has its own field.
     */
    public static final int STYLEABLE_36_INDEX_42;
    public static final int STYLEABLE_4_INDEX_6;
    public static final int STYLEABLE_6_INDEX_3;
    /**
     * STYLEABLE_13 holds a single id, so 0 is its only valid position. That id, 2130968676, is
     * also at position 0 of STYLEABLE_11, where STYLEABLE_11_INDEX_0 names it.
     */
    public static final int STYLEABLE_13_INDEX_0;
    public static final int STYLEABLE_20_INDEX_8;
    public static final int STYLEABLE_31_INDEX_2;
    public static final int STYLEABLE_34_INDEX_7;
    public static final int STYLEABLE_36_INDEX_43;
    public static final int STYLEABLE_4_INDEX_7;
    public static final int STYLEABLE_6_INDEX_4;
    public static final int STYLEABLE_20_INDEX_9;
    public static final int STYLEABLE_31_INDEX_3;
    public static final int STYLEABLE_34_INDEX_8;
    public static final int STYLEABLE_36_INDEX_44;
    public static final int STYLEABLE_4_INDEX_8;
    public static final int STYLEABLE_6_INDEX_5;
    /**
     * STYLEABLE_14 has two ids, and both positions have fields.
     */
    public static final int STYLEABLE_14_INDEX_0;
    public static final int STYLEABLE_31_INDEX_4;
    public static final int STYLEABLE_34_INDEX_9;
    public static final int STYLEABLE_36_INDEX_45;
    public static final int STYLEABLE_4_INDEX_9;
    public static final int STYLEABLE_6_INDEX_6;
    public static final int STYLEABLE_14_INDEX_1;
    public static final int STYLEABLE_21_INDEX_0;
    public static final int STYLEABLE_31_INDEX_5;
    public static final int STYLEABLE_34_INDEX_10;
    public static final int STYLEABLE_36_INDEX_46;
    public static final int STYLEABLE_4_INDEX_10;
    public static final int STYLEABLE_21_INDEX_1;
    public static final int STYLEABLE_31_INDEX_6;
    /**
     * STYLEABLE_34 has 16 ids, but only positions 0 to 10, 12 and 14 have fields. Positions 11, 13
     * and 15 have no named field in this class.
     */
    public static final int STYLEABLE_34_INDEX_12;
    public static final int STYLEABLE_36_INDEX_47;
    public static final int STYLEABLE_4_INDEX_11;
    public static final int STYLEABLE_7_INDEX_0;
    public static final int STYLEABLE_15_INDEX_0;
    public static final int STYLEABLE_31_INDEX_7;
    public static final int STYLEABLE_34_INDEX_14;
    public static final int STYLEABLE_36_INDEX_48;
    public static final int STYLEABLE_7_INDEX_1;
    public static final int STYLEABLE_15_INDEX_1;
    /**
     * STYLEABLE_22 holds the same two ids in the same order as STYLEABLE_21, so
     * STYLEABLE_22_INDEX_k and STYLEABLE_21_INDEX_k select equal values. They are still two
     * separate arrays, and editing one leaves the other unchanged.
     */
    public static final int STYLEABLE_22_INDEX_0;
    public static final int STYLEABLE_31_INDEX_8;
    public static final int STYLEABLE_36_INDEX_49;
    /**
     * STYLEABLE_5 has 42 ids. Fields exist for positions 0 to 37 and 39 to 41, and position 38 has
     * none.
     */
    public static final int STYLEABLE_5_INDEX_0;
    public static final int STYLEABLE_15_INDEX_2;
    public static final int STYLEABLE_22_INDEX_1;
    public static final int STYLEABLE_31_INDEX_9;
    /**
     * STYLEABLE_35 holds one id, so this field is 0 and no other position exists.
     */
    public static final int STYLEABLE_35_INDEX_0;
    public static final int STYLEABLE_36_INDEX_50;
    public static final int STYLEABLE_5_INDEX_1;
    public static final int STYLEABLE_8_INDEX_0;
    public static final int STYLEABLE_36_INDEX_51;
    public static final int STYLEABLE_5_INDEX_2;
    public static final int STYLEABLE_8_INDEX_1;
    /**
     * STYLEABLE_16 also holds a single id, and its only position, 0, is named here.
     */
    public static final int STYLEABLE_16_INDEX_0;
    public static final int STYLEABLE_23_INDEX_0;
    public static final int STYLEABLE_32_INDEX_0;
    /**
     * STYLEABLE_36 is the longest array, with 63 ids. Its fields cover positions 0 to 52 and 55 to
     * 62. Positions 53 and 54, which hold 2130969630 and 2130969633, have no field.
     */
    public static final int STYLEABLE_36_INDEX_0;
    public static final int STYLEABLE_36_INDEX_52;
    public static final int STYLEABLE_5_INDEX_3;
    public static final int STYLEABLE_8_INDEX_2;
    public static final int STYLEABLE_23_INDEX_1;
    public static final int STYLEABLE_32_INDEX_1;
    public static final int STYLEABLE_36_INDEX_1;
    /**
     * The STYLEABLE_36 positions jump from 52 to 55 here. Positions 55 through 62 are the last
     * eight of that array.
     */
    public static final int STYLEABLE_36_INDEX_55;
    public static final int STYLEABLE_5_INDEX_4;
    /**
     * STYLEABLE_17 has 21 ids, with fields for positions 0 to 16, 19 and 20. Positions 17 and 18
     * have none.
     */
    public static final int STYLEABLE_17_INDEX_0;
    public static final int STYLEABLE_32_INDEX_2;
    public static final int STYLEABLE_36_INDEX_2;
    public static final int STYLEABLE_36_INDEX_56;
    public static final int STYLEABLE_5_INDEX_5;
    /**
     * All 17 positions of STYLEABLE_9, from 0 to 16, have fields.
     */
    public static final int STYLEABLE_9_INDEX_0;
    public static final int STYLEABLE_17_INDEX_1;
    public static final int STYLEABLE_24_INDEX_0;
    public static final int STYLEABLE_32_INDEX_3;
    public static final int STYLEABLE_36_INDEX_3;
    public static final int STYLEABLE_36_INDEX_57;
    public static final int STYLEABLE_5_INDEX_6;
    public static final int STYLEABLE_9_INDEX_1;
    public static final int STYLEABLE_17_INDEX_2;
    public static final int STYLEABLE_24_INDEX_1;
    public static final int STYLEABLE_32_INDEX_4;
    public static final int STYLEABLE_36_INDEX_4;
    public static final int STYLEABLE_36_INDEX_58;
    public static final int STYLEABLE_5_INDEX_7;
    public static final int STYLEABLE_9_INDEX_2;
    public static final int STYLEABLE_17_INDEX_3;
    public static final int STYLEABLE_24_INDEX_2;
    public static final int STYLEABLE_32_INDEX_5;
    public static final int STYLEABLE_36_INDEX_5;
    public static final int STYLEABLE_36_INDEX_59;
    public static final int STYLEABLE_5_INDEX_8;
    public static final int STYLEABLE_9_INDEX_3;
    public static final int STYLEABLE_17_INDEX_4;
    public static final int STYLEABLE_32_INDEX_6;
    public static final int STYLEABLE_36_INDEX_6;
    public static final int STYLEABLE_36_INDEX_60;
    public static final int STYLEABLE_5_INDEX_9;
    public static final int STYLEABLE_9_INDEX_4;
    public static final int STYLEABLE_17_INDEX_5;
    public static final int STYLEABLE_25_INDEX_0;
    public static final int STYLEABLE_32_INDEX_7;
    public static final int STYLEABLE_36_INDEX_7;
    public static final int STYLEABLE_36_INDEX_61;
    public static final int STYLEABLE_5_INDEX_10;
    public static final int STYLEABLE_9_INDEX_5;
    public static final int STYLEABLE_17_INDEX_6;
    public static final int STYLEABLE_25_INDEX_1;
    public static final int STYLEABLE_36_INDEX_8;
    public static final int STYLEABLE_36_INDEX_62;
    public static final int STYLEABLE_5_INDEX_11;
    public static final int STYLEABLE_9_INDEX_6;
    public static final int STYLEABLE_17_INDEX_7;
    public static final int STYLEABLE_25_INDEX_2;
    /**
     * STYLEABLE_33 holds 39 ids, but fields exist only for positions 0 to 25.
     */
    public static final int STYLEABLE_33_INDEX_0;
    public static final int STYLEABLE_36_INDEX_9;
    public static final int STYLEABLE_5_INDEX_12;
    public static final int STYLEABLE_9_INDEX_7;
    public static final int STYLEABLE_17_INDEX_8;
    public static final int STYLEABLE_33_INDEX_1;
    public static final int STYLEABLE_36_INDEX_10;
    /**
     * STYLEABLE_37 has three ids, and positions 0 to 2 all have fields.
     */
    public static final int STYLEABLE_37_INDEX_0;
    public static final int STYLEABLE_5_INDEX_13;
    public static final int STYLEABLE_9_INDEX_8;
    public static final int STYLEABLE_17_INDEX_9;
    public static final int STYLEABLE_26_INDEX_0;
    public static final int STYLEABLE_33_INDEX_2;
    public static final int STYLEABLE_36_INDEX_11;
    public static final int STYLEABLE_37_INDEX_1;
    public static final int STYLEABLE_5_INDEX_14;
    public static final int STYLEABLE_9_INDEX_9;
    public static final int STYLEABLE_17_INDEX_10;
    public static final int STYLEABLE_33_INDEX_3;
    public static final int STYLEABLE_36_INDEX_12;
    public static final int STYLEABLE_37_INDEX_2;
    public static final int STYLEABLE_5_INDEX_15;
    public static final int STYLEABLE_9_INDEX_10;
    public static final int STYLEABLE_17_INDEX_11;
    public static final int STYLEABLE_27_INDEX_0;
    public static final int STYLEABLE_33_INDEX_4;
    public static final int STYLEABLE_36_INDEX_13;
    public static final int STYLEABLE_5_INDEX_16;
    public static final int STYLEABLE_9_INDEX_11;
    public static final int STYLEABLE_17_INDEX_12;
    public static final int STYLEABLE_27_INDEX_1;
    public static final int STYLEABLE_33_INDEX_5;
    public static final int STYLEABLE_36_INDEX_14;
    public static final int STYLEABLE_5_INDEX_17;
    public static final int STYLEABLE_9_INDEX_12;
    public static final int STYLEABLE_17_INDEX_13;
    public static final int STYLEABLE_27_INDEX_2;
    public static final int STYLEABLE_33_INDEX_6;
    public static final int STYLEABLE_36_INDEX_15;
    public static final int STYLEABLE_5_INDEX_18;
    public static final int STYLEABLE_9_INDEX_13;
    public static final int STYLEABLE_17_INDEX_14;
    public static final int STYLEABLE_27_INDEX_3;
    public static final int STYLEABLE_33_INDEX_7;
    public static final int STYLEABLE_36_INDEX_16;
    /**
     * STYLEABLE_1 has eight ids, and every position from 0 to 7 has a field. They are declared one
     * per row of the interleaved list from here on.
     */
    public static final int STYLEABLE_1_INDEX_0;
    public static final int STYLEABLE_5_INDEX_19;
    public static final int STYLEABLE_9_INDEX_14;
    public static final int STYLEABLE_17_INDEX_15;
    public static final int STYLEABLE_27_INDEX_4;
    public static final int STYLEABLE_33_INDEX_8;
    public static final int STYLEABLE_36_INDEX_17;
    public static final int STYLEABLE_1_INDEX_1;
    public static final int STYLEABLE_5_INDEX_20;
    public static final int STYLEABLE_9_INDEX_15;
    public static final int STYLEABLE_17_INDEX_16;
    public static final int STYLEABLE_27_INDEX_5;
    public static final int STYLEABLE_33_INDEX_9;
    public static final int STYLEABLE_36_INDEX_18;
    public static final int STYLEABLE_1_INDEX_2;
    public static final int STYLEABLE_5_INDEX_21;
    public static final int STYLEABLE_9_INDEX_16;
    /**
     * Here the STYLEABLE_17 fields skip from 16 to 19. Position 19 holds 2130969709, and position
     * 20 holds the array's last id.
     */
    public static final int STYLEABLE_17_INDEX_19;
    public static final int STYLEABLE_27_INDEX_6;
    public static final int STYLEABLE_33_INDEX_10;
    public static final int STYLEABLE_36_INDEX_19;
    public static final int STYLEABLE_1_INDEX_3;
    public static final int STYLEABLE_5_INDEX_22;
    public static final int STYLEABLE_17_INDEX_20;
    public static final int STYLEABLE_27_INDEX_7;
    public static final int STYLEABLE_33_INDEX_11;
    public static final int STYLEABLE_36_INDEX_20;
    public static final int STYLEABLE_1_INDEX_4;
    public static final int STYLEABLE_5_INDEX_23;
    /**
     * STYLEABLE_10 has two ids, and both positions have fields.
     */
    public static final int STYLEABLE_10_INDEX_0;
    public static final int STYLEABLE_27_INDEX_8;
    public static final int STYLEABLE_33_INDEX_12;
    public static final int STYLEABLE_36_INDEX_21;
    public static final int STYLEABLE_1_INDEX_5;
    public static final int STYLEABLE_5_INDEX_24;
    public static final int STYLEABLE_10_INDEX_1;
    /**
     * STYLEABLE_18 holds three ids, and positions 0, 1 and 2 all have fields.
     */
    public static final int STYLEABLE_18_INDEX_0;
    public static final int STYLEABLE_27_INDEX_9;
    public static final int STYLEABLE_33_INDEX_13;
    public static final int STYLEABLE_36_INDEX_22;
    public static final int STYLEABLE_1_INDEX_6;
    public static final int STYLEABLE_5_INDEX_25;
    public static final int STYLEABLE_18_INDEX_1;
    public static final int STYLEABLE_27_INDEX_10;
    public static final int STYLEABLE_33_INDEX_14;
    public static final int STYLEABLE_36_INDEX_23;
    public static final int STYLEABLE_1_INDEX_7;
    public static final int STYLEABLE_5_INDEX_26;
    public static final int STYLEABLE_11_INDEX_0;
    public static final int STYLEABLE_18_INDEX_2;
    public static final int STYLEABLE_27_INDEX_11;
    public static final int STYLEABLE_33_INDEX_15;
    public static final int STYLEABLE_36_INDEX_24;
    public static final int STYLEABLE_5_INDEX_27;
    public static final int STYLEABLE_11_INDEX_1;
    public static final int STYLEABLE_27_INDEX_12;
    public static final int STYLEABLE_33_INDEX_16;
    public static final int STYLEABLE_36_INDEX_25;
    /**
     * STYLEABLE_2 has two ids, and both positions have fields.
     */
    public static final int STYLEABLE_2_INDEX_0;
    public static final int STYLEABLE_5_INDEX_28;
    /**
     * STYLEABLE_19 has ten ids, with fields for positions 1 to 4 and 6 to 9. Positions 0 and 5
     * have none, so the first field for this array is INDEX_1.
     */
    public static final int STYLEABLE_19_INDEX_1;
    public static final int STYLEABLE_27_INDEX_13;
    public static final int STYLEABLE_33_INDEX_17;
    public static final int STYLEABLE_36_INDEX_26;
    public static final int STYLEABLE_2_INDEX_1;
    public static final int STYLEABLE_5_INDEX_29;
    public static final int STYLEABLE_12_INDEX_0;
    public static final int STYLEABLE_19_INDEX_2;
    public static final int STYLEABLE_27_INDEX_14;
    public static final int STYLEABLE_33_INDEX_18;
    public static final int STYLEABLE_36_INDEX_27;
    public static final int STYLEABLE_5_INDEX_30;
    public static final int STYLEABLE_12_INDEX_1;
    public static final int STYLEABLE_19_INDEX_3;
    public static final int STYLEABLE_27_INDEX_15;
    public static final int STYLEABLE_33_INDEX_19;
    public static final int STYLEABLE_36_INDEX_28;
    /**
     * STYLEABLE_3 has seven ids, and every position from 0 to 6 has a field.
     */
    public static final int STYLEABLE_3_INDEX_0;
    public static final int STYLEABLE_5_INDEX_31;
    public static final int STYLEABLE_12_INDEX_2;
    public static final int STYLEABLE_19_INDEX_4;
    public static final int STYLEABLE_27_INDEX_16;
    public static final int STYLEABLE_33_INDEX_20;
    public static final int STYLEABLE_36_INDEX_29;
    public static final int STYLEABLE_3_INDEX_1;
    public static final int STYLEABLE_5_INDEX_32;
    public static final int STYLEABLE_12_INDEX_3;
    public static final int STYLEABLE_19_INDEX_6;
    public static final int STYLEABLE_27_INDEX_17;
    public static final int STYLEABLE_33_INDEX_21;
    public static final int STYLEABLE_36_INDEX_30;
    public static final int STYLEABLE_3_INDEX_2;
    public static final int STYLEABLE_5_INDEX_33;
    public static final int STYLEABLE_12_INDEX_4;
    public static final int STYLEABLE_19_INDEX_7;
    public static final int STYLEABLE_27_INDEX_18;
    public static final int STYLEABLE_33_INDEX_22;
    public static final int STYLEABLE_36_INDEX_31;
    public static final int STYLEABLE_3_INDEX_3;
    public static final int STYLEABLE_5_INDEX_34;
    public static final int STYLEABLE_12_INDEX_5;
    public static final int STYLEABLE_19_INDEX_8;
    public static final int STYLEABLE_27_INDEX_19;
    public static final int STYLEABLE_33_INDEX_23;
    public static final int STYLEABLE_36_INDEX_32;
    public static final int STYLEABLE_3_INDEX_4;
    public static final int STYLEABLE_5_INDEX_35;
    public static final int STYLEABLE_12_INDEX_6;
    public static final int STYLEABLE_19_INDEX_9;
    public static final int STYLEABLE_27_INDEX_20;
    public static final int STYLEABLE_33_INDEX_24;
    public static final int STYLEABLE_36_INDEX_33;
    public static final int STYLEABLE_3_INDEX_5;
    public static final int STYLEABLE_5_INDEX_36;
    public static final int STYLEABLE_12_INDEX_7;
    public static final int STYLEABLE_33_INDEX_25;
    public static final int STYLEABLE_36_INDEX_34;
    public static final int STYLEABLE_3_INDEX_6;
    public static final int STYLEABLE_5_INDEX_37;
    /**
     * STYLEABLE_12 has 24 ids, with fields at positions 0 to 7, 15 to 19, 22 and 23. Here the run
     * resumes at 15 after positions 8 to 14, and positions 20 and 21 also have no field.
     */
    public static final int STYLEABLE_12_INDEX_15;
    /**
     * STYLEABLE_20 has ten ids, and every position from 0 to 9 has a field.
     */
    public static final int STYLEABLE_20_INDEX_0;
    public static final int STYLEABLE_28_INDEX_0;
    public static final int STYLEABLE_36_INDEX_35;
    /**
     * Position 38 of STYLEABLE_5 is passed over. Positions 39 to 41 are the array's last three.
     */
    public static final int STYLEABLE_5_INDEX_39;
    public static final int STYLEABLE_12_INDEX_16;
    public static final int STYLEABLE_20_INDEX_1;
    public static final int STYLEABLE_34_INDEX_0;
    public static final int STYLEABLE_36_INDEX_36;
    /**
     * STYLEABLE_4 has 13 ids, with fields at positions 0 to 11. Its final position, 12, has none.
     */
    public static final int STYLEABLE_4_INDEX_0;
    public static final int STYLEABLE_5_INDEX_40;
    public static final int STYLEABLE_12_INDEX_17;
    public static final int STYLEABLE_20_INDEX_2;
    public static final int STYLEABLE_29_INDEX_0;
    public static final int STYLEABLE_34_INDEX_1;
    public static final int STYLEABLE_36_INDEX_37;
    public static final int STYLEABLE_4_INDEX_1;
    public static final int STYLEABLE_5_INDEX_41;
    public static final int STYLEABLE_12_INDEX_18;
    public static final int STYLEABLE_20_INDEX_3;
    public static final int STYLEABLE_34_INDEX_2;
    public static final int STYLEABLE_36_INDEX_38;
    public static final int STYLEABLE_4_INDEX_2;
    public static final int STYLEABLE_12_INDEX_19;
    public static final int STYLEABLE_20_INDEX_4;
    /**
     * STYLEABLE_30 holds one id, 2130968683, which appears in no other array here.
     */
    public static final int STYLEABLE_30_INDEX_0;
    public static final int STYLEABLE_34_INDEX_3;
    public static final int STYLEABLE_36_INDEX_39;
    public static final int STYLEABLE_4_INDEX_3;
    public static final int STYLEABLE_6_INDEX_0;
    public static final int STYLEABLE_12_INDEX_22;
    public static final int STYLEABLE_20_INDEX_5;
    public static final int STYLEABLE_34_INDEX_4;
    public static final int STYLEABLE_36_INDEX_40;
    public static final int STYLEABLE_4_INDEX_4;
    public static final int STYLEABLE_6_INDEX_1;
    public static final int STYLEABLE_12_INDEX_23;
    public static final int STYLEABLE_20_INDEX_6;
    /**
     * STYLEABLE_31 has ten ids, all with fields. Its INDEX_0 is declared last, after INDEX_1 to
     * INDEX_9 near the top, so the declaration order says nothing about position order.
     */
    public static final int STYLEABLE_31_INDEX_0;
    public static final int STYLEABLE_34_INDEX_5;
    public static final int STYLEABLE_36_INDEX_41;
    /**
     * Eight ids in strictly ascending order, as in every array of this class: the values below
     * 2130000000 come first. Its first id, 16842964, also opens STYLEABLE_17 and STYLEABLE_27, at
     * position 0 in each.
     */
    public static final int[] STYLEABLE_1 = {16842964, 16843919, 16844096, 2130968948, 2130968978, 2130969307, 2130969308, 2130969706};
    /**
     * Two adjacent ids, 2130969303 and 2130969304, at positions 0 and 1.
     */
    public static final int[] STYLEABLE_2 = {2130969303, 2130969304};
    /**
     * Seven ids, and every position from 0 to 6 has a field.
     */
    public static final int[] STYLEABLE_3 = {2130968656, 2130968667, 2130968669, 2130969084, 2130969379, 2130969435, 2130969903};
    /**
     * Thirteen ids. The id at position 1, 2130968664, also appears in STYLEABLE_12, STYLEABLE_17
     * and STYLEABLE_32, at positions 1, 6 and 4. The same id is therefore reached through a
     * different INDEX field in each array.
     */
    public static final int[] STYLEABLE_4 = {16843840, 2130968664, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968684, 2130968685, 2130968686, 2130969060, 2130969630, 2130969633};
    /**
     * Forty-two ids. For example, STYLEABLE_5_INDEX_37 is 37, and STYLEABLE_5[37] is 2130969630.
     * The same id sits at position 11 of STYLEABLE_4, where STYLEABLE_4_INDEX_11 is 11, so a
     * position taken from one array cannot be applied to another.
     */
    public static final int[] STYLEABLE_5 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968743, 2130968744, 2130968747, 2130968748, 2130968751, 2130968752, 2130968753, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968766, 2130968767, 2130968768, 2130968770, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968967, 2130969075, 2130969110, 2130969130, 2130969542, 2130969630, 2130969633, 2130969648, 2130969805, 2130969809};
    /**
     * This array has 7 ids, and every position from 0 to 6 has its own field. Its ids at positions
     * 4 and 6 also end STYLEABLE_18, where they sit at positions 1 and 2.
     */
    public static final int[] STYLEABLE_6 = {2130968742, 2130968762, 2130968763, 2130968764, 2130969627, 2130969656, 2130969658};
    /**
     * Two ids, 2130968776 and 2130968779, named by INDEX_0 and INDEX_1.
     */
    public static final int[] STYLEABLE_7 = {2130968776, 2130968779};
    /**
     * Three ids. The one at position 1, 2130969369, is also the only id of STYLEABLE_28.
     */
    public static final int[] STYLEABLE_8 = {2130968777, 2130969369, 2130969628};
    /**
     * Seventeen ids. Positions 3 to 9 hold seven consecutive values, 2130968980 to 2130968986.
     */
    public static final int[] STYLEABLE_9 = {2130968791, 2130968792, 2130968845, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130969382, 2130969580, 2130969582, 2130969707, 2130969832, 2130969833, 2130969844};
    /**
     * Two consecutive ids, 2130969239 and 2130969240, both named.
     */
    public static final int[] STYLEABLE_10 = {2130969239, 2130969240};
    /**
     * Two consecutive ids. The first one is also the whole of STYLEABLE_13.
     */
    public static final int[] STYLEABLE_11 = {2130968676, 2130968677};
    /**
     * Twenty-four ids, starting with the same 16842766 as STYLEABLE_36. For example,
     * STYLEABLE_12_INDEX_15 is 15, and STYLEABLE_12[15] is 2130969075, the same value found at
     * STYLEABLE_5[33].
     */
    public static final int[] STYLEABLE_12 = {16842766, 2130968664, 2130968665, 2130968690, 2130968948, 2130968967, 2130968994, 2130968995, 2130969001, 2130969002, 2130969003, 2130969005, 2130969009, 2130969010, 2130969011, 2130969075, 2130969085, 2130969381, 2130969510, 2130969542, 2130969630, 2130969633, 2130969648, 2130969898};
    /**
     * A single id, so its only position is 0.
     */
    public static final int[] STYLEABLE_13 = {2130968676};
    /**
     * Two ids, 2130969177 and 2130969313, both named.
     */
    public static final int[] STYLEABLE_14 = {2130969177, 2130969313};
    /**
     * Three ids, and positions 0 to 2 all have fields.
     */
    public static final int[] STYLEABLE_15 = {16843017, 16843264, 2130969052};
    /**
     * A single id, 16843296, at position 0.
     */
    public static final int[] STYLEABLE_16 = {16843296};
    /**
     * Twenty-one ids. Positions 1 to 4 equal positions 0 to 3 of STYLEABLE_20, so
     * STYLEABLE_17_INDEX_2 and STYLEABLE_20_INDEX_1 both select 16843192.
     */
    public static final int[] STYLEABLE_17 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968854, 2130968948, 2130969086, 2130969113, 2130969117, 2130969126, 2130969132, 2130969133, 2130969542, 2130969630, 2130969633, 2130969709, 2130969710};
    /**
     * Three ids, all named by fields.
     */
    public static final int[] STYLEABLE_18 = {2130968741, 2130969627, 2130969658};
    /**
     * Ten ids. Position 0 holds 16843277 and position 5 holds 2130969433, and neither position has
     * a field.
     */
    public static final int[] STYLEABLE_19 = {16843277, 2130968879, 2130968880, 2130968881, 2130968882, 2130969433, 2130969527, 2130969935, 2130969936, 2130969937};
    /**
     * Ten ids. Its first four are the consecutive values 16843191 to 16843194.
     */
    public static final int[] STYLEABLE_20 = {16843191, 16843192, 16843193, 16843194, 2130969161, 2130969170, 2130969171, 2130969178, 2130969179, 2130969183};
    /**
     * Two ids, matched value for value by STYLEABLE_22 below.
     */
    public static final int[] STYLEABLE_21 = {2130968720, 2130969899};
    /**
     * Same contents as STYLEABLE_21, held in a separate array object.
     */
    public static final int[] STYLEABLE_22 = {2130968720, 2130969899};
    /**
     * Its two ids, 2130969630 and 2130969633, recur as an adjacent pair in STYLEABLE_4, 5, 12, 17,
     * 27 and 36, each time at a different pair of positions: 11 and 12, 37 and 38, 20 and 21, 17
     * and 18, 21 and 22, and 53 and 54.
     */
    public static final int[] STYLEABLE_23 = {2130969630, 2130969633};
    /**
     * Three ids. Positions 1 and 2 match STYLEABLE_25, and only position 0 differs.
     */
    public static final int[] STYLEABLE_24 = {16843958, 16844159, 2130969312};
    /**
     * Three ids. Its first, 16842804, is also position 0 of STYLEABLE_5 and STYLEABLE_37.
     */
    public static final int[] STYLEABLE_25 = {16842804, 16844159, 2130969312};
    /**
     * A single id, 2130969428, at position 0.
     */
    public static final int[] STYLEABLE_26 = {2130969428};
    /**
     * Twenty-three ids, with fields for positions 0 to 20. Positions 21 and 22 have none.
     */
    public static final int[] STYLEABLE_27 = {16842964, 16842973, 16843039, 2130968948, 2130969068, 2130969160, 2130969162, 2130969164, 2130969165, 2130969166, 2130969167, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969180, 2130969183, 2130969388, 2130969630, 2130969633};
    /**
     * A single id, which is also STYLEABLE_8[1].
     */
    public static final int[] STYLEABLE_28 = {2130969369};
    /**
     * A single id, 2130969153, at position 0.
     */
    public static final int[] STYLEABLE_29 = {2130969153};
    /**
     * A single id at position 0.
     */
    public static final int[] STYLEABLE_30 = {2130968683};
    /**
     * Ten ids running from 2130968849 to 2130968859 without 2130968854. That value is found
     * instead at position 8 of STYLEABLE_17.
     */
    public static final int[] STYLEABLE_31 = {2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859};
    /**
     * Eight ids, and every position from 0 to 7 has a field. Its first, 16843039, is also
     * STYLEABLE_27[2] and STYLEABLE_5[4].
     */
    public static final int[] STYLEABLE_32 = {16843039, 2130968613, 2130968638, 2130968661, 2130968664, 2130968665, 2130968948, 2130969377};
    /**
     * Thirty-nine ids in steps of one, except that 2130969758 is left out between positions 22 and
     * 23.
     */
    public static final int[] STYLEABLE_33 = {2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774};
    /**
     * Sixteen ids. Position 0 holds 16842901, the same value as STYLEABLE_5[1].
     */
    public static final int[] STYLEABLE_34 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969041, 2130969050, 2130969779, 2130969808};
    /**
     * A single id, 2130969806, at position 0.
     */
    public static final int[] STYLEABLE_35 = {2130969806};
    /**
     * Sixty-three ids, so valid positions run from 0 to 62, and STYLEABLE_36_INDEX_62 is the
     * highest position field in the class. Inserting an id here would shift every later position,
     * so each INDEX field after the insert point would need its value raised by one in the static
     * block.
     */
    public static final int[] STYLEABLE_36 = {16842766, 16842906, 16843088, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968979, 2130969070, 2130969071, 2130969072, 2130969073, 2130969078, 2130969079, 2130969080, 2130969081, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969483, 2130969484, 2130969485, 2130969506, 2130969507, 2130969508, 2130969630, 2130969633, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969719, 2130969720, 2130969721};
    /**
     * Three ids, and every position from 0 to 2 has a field.
     */
    public static final int[] STYLEABLE_37 = {16842804, 2130968965, 2130968966};

    static {
        // Runs once, when the class is initialized. Java runs static initializers in textual
        // order, so this block runs after the array initializers above. Each line stores the
        // number written in the field's name, and every such number is below the length of its
        // array. For example, STYLEABLE_4_INDEX_5 is 5, and STYLEABLE_4 has 13 ids. No assignment
        // reads another field, so the order of these lines has no effect, but each field needs
        // exactly one line here.
        STYLEABLE_4_INDEX_5 = 5;
        STYLEABLE_6_INDEX_2 = 2;
        STYLEABLE_20_INDEX_7 = 7;
        STYLEABLE_31_INDEX_1 = 1;
        STYLEABLE_34_INDEX_6 = 6;
        STYLEABLE_36_INDEX_42 = 42;
        STYLEABLE_4_INDEX_6 = 6;
        STYLEABLE_6_INDEX_3 = 3;
        STYLEABLE_13_INDEX_0 = 0;
        STYLEABLE_20_INDEX_8 = 8;
        STYLEABLE_31_INDEX_2 = 2;
        STYLEABLE_34_INDEX_7 = 7;
        STYLEABLE_36_INDEX_43 = 43;
        STYLEABLE_4_INDEX_7 = 7;
        STYLEABLE_6_INDEX_4 = 4;
        STYLEABLE_20_INDEX_9 = 9;
        STYLEABLE_31_INDEX_3 = 3;
        STYLEABLE_34_INDEX_8 = 8;
        STYLEABLE_36_INDEX_44 = 44;
        STYLEABLE_4_INDEX_8 = 8;
        STYLEABLE_6_INDEX_5 = 5;
        STYLEABLE_14_INDEX_0 = 0;
        STYLEABLE_31_INDEX_4 = 4;
        STYLEABLE_34_INDEX_9 = 9;
        STYLEABLE_36_INDEX_45 = 45;
        STYLEABLE_4_INDEX_9 = 9;
        STYLEABLE_6_INDEX_6 = 6;
        STYLEABLE_14_INDEX_1 = 1;
        STYLEABLE_21_INDEX_0 = 0;
        STYLEABLE_31_INDEX_5 = 5;
        STYLEABLE_34_INDEX_10 = 10;
        STYLEABLE_36_INDEX_46 = 46;
        STYLEABLE_4_INDEX_10 = 10;
        STYLEABLE_21_INDEX_1 = 1;
        STYLEABLE_31_INDEX_6 = 6;
        STYLEABLE_34_INDEX_12 = 12;
        STYLEABLE_36_INDEX_47 = 47;
        STYLEABLE_4_INDEX_11 = 11;
        STYLEABLE_7_INDEX_0 = 0;
        STYLEABLE_15_INDEX_0 = 0;
        STYLEABLE_31_INDEX_7 = 7;
        STYLEABLE_34_INDEX_14 = 14;
        STYLEABLE_36_INDEX_48 = 48;
        STYLEABLE_7_INDEX_1 = 1;
        STYLEABLE_15_INDEX_1 = 1;
        STYLEABLE_22_INDEX_0 = 0;
        STYLEABLE_31_INDEX_8 = 8;
        STYLEABLE_36_INDEX_49 = 49;
        STYLEABLE_5_INDEX_0 = 0;
        STYLEABLE_15_INDEX_2 = 2;
        STYLEABLE_22_INDEX_1 = 1;
        STYLEABLE_31_INDEX_9 = 9;
        STYLEABLE_35_INDEX_0 = 0;
        STYLEABLE_36_INDEX_50 = 50;
        STYLEABLE_5_INDEX_1 = 1;
        STYLEABLE_8_INDEX_0 = 0;
        STYLEABLE_36_INDEX_51 = 51;
        STYLEABLE_5_INDEX_2 = 2;
        STYLEABLE_8_INDEX_1 = 1;
        STYLEABLE_16_INDEX_0 = 0;
        STYLEABLE_23_INDEX_0 = 0;
        STYLEABLE_32_INDEX_0 = 0;
        // Position 0 of STYLEABLE_36 holds 16842766, the same value that STYLEABLE_12_INDEX_0
        // selects in STYLEABLE_12.
        STYLEABLE_36_INDEX_0 = 0;
        STYLEABLE_36_INDEX_52 = 52;
        STYLEABLE_5_INDEX_3 = 3;
        STYLEABLE_8_INDEX_2 = 2;
        STYLEABLE_23_INDEX_1 = 1;
        STYLEABLE_32_INDEX_1 = 1;
        STYLEABLE_36_INDEX_1 = 1;
        // Jumps from 52 to 55 to match the declared fields. Here 55 selects STYLEABLE_36[55],
        // which is 2130969691.
        STYLEABLE_36_INDEX_55 = 55;
        STYLEABLE_5_INDEX_4 = 4;
        STYLEABLE_17_INDEX_0 = 0;
        STYLEABLE_32_INDEX_2 = 2;
        STYLEABLE_36_INDEX_2 = 2;
        STYLEABLE_36_INDEX_56 = 56;
        STYLEABLE_5_INDEX_5 = 5;
        STYLEABLE_9_INDEX_0 = 0;
        STYLEABLE_17_INDEX_1 = 1;
        STYLEABLE_24_INDEX_0 = 0;
        STYLEABLE_32_INDEX_3 = 3;
        STYLEABLE_36_INDEX_3 = 3;
        STYLEABLE_36_INDEX_57 = 57;
        STYLEABLE_5_INDEX_6 = 6;
        STYLEABLE_9_INDEX_1 = 1;
        STYLEABLE_17_INDEX_2 = 2;
        STYLEABLE_24_INDEX_1 = 1;
        STYLEABLE_32_INDEX_4 = 4;
        STYLEABLE_36_INDEX_4 = 4;
        STYLEABLE_36_INDEX_58 = 58;
        STYLEABLE_5_INDEX_7 = 7;
        STYLEABLE_9_INDEX_2 = 2;
        STYLEABLE_17_INDEX_3 = 3;
        STYLEABLE_24_INDEX_2 = 2;
        STYLEABLE_32_INDEX_5 = 5;
        STYLEABLE_36_INDEX_5 = 5;
        STYLEABLE_36_INDEX_59 = 59;
        STYLEABLE_5_INDEX_8 = 8;
        STYLEABLE_9_INDEX_3 = 3;
        STYLEABLE_17_INDEX_4 = 4;
        STYLEABLE_32_INDEX_6 = 6;
        STYLEABLE_36_INDEX_6 = 6;
        STYLEABLE_36_INDEX_60 = 60;
        STYLEABLE_5_INDEX_9 = 9;
        STYLEABLE_9_INDEX_4 = 4;
        STYLEABLE_17_INDEX_5 = 5;
        STYLEABLE_25_INDEX_0 = 0;
        STYLEABLE_32_INDEX_7 = 7;
        STYLEABLE_36_INDEX_7 = 7;
        STYLEABLE_36_INDEX_61 = 61;
        STYLEABLE_5_INDEX_10 = 10;
        STYLEABLE_9_INDEX_5 = 5;
        STYLEABLE_17_INDEX_6 = 6;
        STYLEABLE_25_INDEX_1 = 1;
        STYLEABLE_36_INDEX_8 = 8;
        STYLEABLE_36_INDEX_62 = 62;
        STYLEABLE_5_INDEX_11 = 11;
        STYLEABLE_9_INDEX_6 = 6;
        STYLEABLE_17_INDEX_7 = 7;
        STYLEABLE_25_INDEX_2 = 2;
        STYLEABLE_33_INDEX_0 = 0;
        STYLEABLE_36_INDEX_9 = 9;
        STYLEABLE_5_INDEX_12 = 12;
        STYLEABLE_9_INDEX_7 = 7;
        STYLEABLE_17_INDEX_8 = 8;
        STYLEABLE_33_INDEX_1 = 1;
        STYLEABLE_36_INDEX_10 = 10;
        // STYLEABLE_37_INDEX_0 selects 16842804, the value STYLEABLE_5_INDEX_0 and
        // STYLEABLE_25_INDEX_0 also select in their own arrays.
        STYLEABLE_37_INDEX_0 = 0;
        STYLEABLE_5_INDEX_13 = 13;
        STYLEABLE_9_INDEX_8 = 8;
        STYLEABLE_17_INDEX_9 = 9;
        STYLEABLE_26_INDEX_0 = 0;
        STYLEABLE_33_INDEX_2 = 2;
        STYLEABLE_36_INDEX_11 = 11;
        STYLEABLE_37_INDEX_1 = 1;
        STYLEABLE_5_INDEX_14 = 14;
        STYLEABLE_9_INDEX_9 = 9;
        STYLEABLE_17_INDEX_10 = 10;
        STYLEABLE_33_INDEX_3 = 3;
        STYLEABLE_36_INDEX_12 = 12;
        STYLEABLE_37_INDEX_2 = 2;
        STYLEABLE_5_INDEX_15 = 15;
        STYLEABLE_9_INDEX_10 = 10;
        STYLEABLE_17_INDEX_11 = 11;
        STYLEABLE_27_INDEX_0 = 0;
        STYLEABLE_33_INDEX_4 = 4;
        STYLEABLE_36_INDEX_13 = 13;
        STYLEABLE_5_INDEX_16 = 16;
        STYLEABLE_9_INDEX_11 = 11;
        STYLEABLE_17_INDEX_12 = 12;
        STYLEABLE_27_INDEX_1 = 1;
        STYLEABLE_33_INDEX_5 = 5;
        STYLEABLE_36_INDEX_14 = 14;
        STYLEABLE_5_INDEX_17 = 17;
        STYLEABLE_9_INDEX_12 = 12;
        STYLEABLE_17_INDEX_13 = 13;
        STYLEABLE_27_INDEX_2 = 2;
        STYLEABLE_33_INDEX_6 = 6;
        STYLEABLE_36_INDEX_15 = 15;
        STYLEABLE_5_INDEX_18 = 18;
        STYLEABLE_9_INDEX_13 = 13;
        STYLEABLE_17_INDEX_14 = 14;
        STYLEABLE_27_INDEX_3 = 3;
        STYLEABLE_33_INDEX_7 = 7;
        STYLEABLE_36_INDEX_16 = 16;
        STYLEABLE_1_INDEX_0 = 0;
        STYLEABLE_5_INDEX_19 = 19;
        STYLEABLE_9_INDEX_14 = 14;
        STYLEABLE_17_INDEX_15 = 15;
        STYLEABLE_27_INDEX_4 = 4;
        STYLEABLE_33_INDEX_8 = 8;
        STYLEABLE_36_INDEX_17 = 17;
        STYLEABLE_1_INDEX_1 = 1;
        STYLEABLE_5_INDEX_20 = 20;
        STYLEABLE_9_INDEX_15 = 15;
        STYLEABLE_17_INDEX_16 = 16;
        STYLEABLE_27_INDEX_5 = 5;
        STYLEABLE_33_INDEX_9 = 9;
        STYLEABLE_36_INDEX_18 = 18;
        STYLEABLE_1_INDEX_2 = 2;
        STYLEABLE_5_INDEX_21 = 21;
        STYLEABLE_9_INDEX_16 = 16;
        STYLEABLE_17_INDEX_19 = 19;
        STYLEABLE_27_INDEX_6 = 6;
        STYLEABLE_33_INDEX_10 = 10;
        STYLEABLE_36_INDEX_19 = 19;
        STYLEABLE_1_INDEX_3 = 3;
        STYLEABLE_5_INDEX_22 = 22;
        STYLEABLE_17_INDEX_20 = 20;
        STYLEABLE_27_INDEX_7 = 7;
        STYLEABLE_33_INDEX_11 = 11;
        STYLEABLE_36_INDEX_20 = 20;
        STYLEABLE_1_INDEX_4 = 4;
        STYLEABLE_5_INDEX_23 = 23;
        STYLEABLE_10_INDEX_0 = 0;
        STYLEABLE_27_INDEX_8 = 8;
        STYLEABLE_33_INDEX_12 = 12;
        STYLEABLE_36_INDEX_21 = 21;
        STYLEABLE_1_INDEX_5 = 5;
        STYLEABLE_5_INDEX_24 = 24;
        STYLEABLE_10_INDEX_1 = 1;
        STYLEABLE_18_INDEX_0 = 0;
        STYLEABLE_27_INDEX_9 = 9;
        STYLEABLE_33_INDEX_13 = 13;
        STYLEABLE_36_INDEX_22 = 22;
        STYLEABLE_1_INDEX_6 = 6;
        STYLEABLE_5_INDEX_25 = 25;
        STYLEABLE_18_INDEX_1 = 1;
        STYLEABLE_27_INDEX_10 = 10;
        STYLEABLE_33_INDEX_14 = 14;
        STYLEABLE_36_INDEX_23 = 23;
        STYLEABLE_1_INDEX_7 = 7;
        STYLEABLE_5_INDEX_26 = 26;
        STYLEABLE_11_INDEX_0 = 0;
        STYLEABLE_18_INDEX_2 = 2;
        STYLEABLE_27_INDEX_11 = 11;
        STYLEABLE_33_INDEX_15 = 15;
        STYLEABLE_36_INDEX_24 = 24;
        STYLEABLE_5_INDEX_27 = 27;
        STYLEABLE_11_INDEX_1 = 1;
        STYLEABLE_27_INDEX_12 = 12;
        STYLEABLE_33_INDEX_16 = 16;
        STYLEABLE_36_INDEX_25 = 25;
        STYLEABLE_2_INDEX_0 = 0;
        STYLEABLE_5_INDEX_28 = 28;
        // STYLEABLE_19_INDEX_1 is 1 and selects 2130968879, the first of four consecutive ids at
        // positions 1 to 4.
        STYLEABLE_19_INDEX_1 = 1;
        STYLEABLE_27_INDEX_13 = 13;
        STYLEABLE_33_INDEX_17 = 17;
        STYLEABLE_36_INDEX_26 = 26;
        STYLEABLE_2_INDEX_1 = 1;
        STYLEABLE_5_INDEX_29 = 29;
        STYLEABLE_12_INDEX_0 = 0;
        STYLEABLE_19_INDEX_2 = 2;
        STYLEABLE_27_INDEX_14 = 14;
        STYLEABLE_33_INDEX_18 = 18;
        STYLEABLE_36_INDEX_27 = 27;
        STYLEABLE_5_INDEX_30 = 30;
        STYLEABLE_12_INDEX_1 = 1;
        STYLEABLE_19_INDEX_3 = 3;
        STYLEABLE_27_INDEX_15 = 15;
        STYLEABLE_33_INDEX_19 = 19;
        STYLEABLE_36_INDEX_28 = 28;
        STYLEABLE_3_INDEX_0 = 0;
        STYLEABLE_5_INDEX_31 = 31;
        STYLEABLE_12_INDEX_2 = 2;
        STYLEABLE_19_INDEX_4 = 4;
        STYLEABLE_27_INDEX_16 = 16;
        STYLEABLE_33_INDEX_20 = 20;
        STYLEABLE_36_INDEX_29 = 29;
        STYLEABLE_3_INDEX_1 = 1;
        STYLEABLE_5_INDEX_32 = 32;
        STYLEABLE_12_INDEX_3 = 3;
        STYLEABLE_19_INDEX_6 = 6;
        STYLEABLE_27_INDEX_17 = 17;
        STYLEABLE_33_INDEX_21 = 21;
        STYLEABLE_36_INDEX_30 = 30;
        STYLEABLE_3_INDEX_2 = 2;
        STYLEABLE_5_INDEX_33 = 33;
        STYLEABLE_12_INDEX_4 = 4;
        STYLEABLE_19_INDEX_7 = 7;
        STYLEABLE_27_INDEX_18 = 18;
        STYLEABLE_33_INDEX_22 = 22;
        STYLEABLE_36_INDEX_31 = 31;
        STYLEABLE_3_INDEX_3 = 3;
        STYLEABLE_5_INDEX_34 = 34;
        STYLEABLE_12_INDEX_5 = 5;
        STYLEABLE_19_INDEX_8 = 8;
        STYLEABLE_27_INDEX_19 = 19;
        STYLEABLE_33_INDEX_23 = 23;
        STYLEABLE_36_INDEX_32 = 32;
        STYLEABLE_3_INDEX_4 = 4;
        STYLEABLE_5_INDEX_35 = 35;
        STYLEABLE_12_INDEX_6 = 6;
        STYLEABLE_19_INDEX_9 = 9;
        STYLEABLE_27_INDEX_20 = 20;
        STYLEABLE_33_INDEX_24 = 24;
        STYLEABLE_36_INDEX_33 = 33;
        STYLEABLE_3_INDEX_5 = 5;
        STYLEABLE_5_INDEX_36 = 36;
        STYLEABLE_12_INDEX_7 = 7;
        // STYLEABLE_33_INDEX_25 is the highest value assigned for that array. It selects
        // 2130969761, and positions 26 to 38 are named by no field.
        STYLEABLE_33_INDEX_25 = 25;
        STYLEABLE_36_INDEX_34 = 34;
        STYLEABLE_3_INDEX_6 = 6;
        STYLEABLE_5_INDEX_37 = 37;
        STYLEABLE_12_INDEX_15 = 15;
        STYLEABLE_20_INDEX_0 = 0;
        STYLEABLE_28_INDEX_0 = 0;
        STYLEABLE_36_INDEX_35 = 35;
        STYLEABLE_5_INDEX_39 = 39;
        STYLEABLE_12_INDEX_16 = 16;
        STYLEABLE_20_INDEX_1 = 1;
        STYLEABLE_34_INDEX_0 = 0;
        STYLEABLE_36_INDEX_36 = 36;
        STYLEABLE_4_INDEX_0 = 0;
        STYLEABLE_5_INDEX_40 = 40;
        STYLEABLE_12_INDEX_17 = 17;
        STYLEABLE_20_INDEX_2 = 2;
        STYLEABLE_29_INDEX_0 = 0;
        STYLEABLE_34_INDEX_1 = 1;
        STYLEABLE_36_INDEX_37 = 37;
        STYLEABLE_4_INDEX_1 = 1;
        STYLEABLE_5_INDEX_41 = 41;
        STYLEABLE_12_INDEX_18 = 18;
        STYLEABLE_20_INDEX_3 = 3;
        STYLEABLE_34_INDEX_2 = 2;
        STYLEABLE_36_INDEX_38 = 38;
        STYLEABLE_4_INDEX_2 = 2;
        STYLEABLE_12_INDEX_19 = 19;
        STYLEABLE_20_INDEX_4 = 4;
        STYLEABLE_30_INDEX_0 = 0;
        STYLEABLE_34_INDEX_3 = 3;
        STYLEABLE_36_INDEX_39 = 39;
        STYLEABLE_4_INDEX_3 = 3;
        STYLEABLE_6_INDEX_0 = 0;
        // STYLEABLE_12_INDEX_22 is 22 and selects 2130969648, the array's second-to-last id, which
        // also appears at STYLEABLE_5[39].
        STYLEABLE_12_INDEX_22 = 22;
        STYLEABLE_20_INDEX_5 = 5;
        STYLEABLE_34_INDEX_4 = 4;
        STYLEABLE_36_INDEX_40 = 40;
        STYLEABLE_4_INDEX_4 = 4;
        STYLEABLE_6_INDEX_1 = 1;
        STYLEABLE_12_INDEX_23 = 23;
        STYLEABLE_20_INDEX_6 = 6;
        STYLEABLE_31_INDEX_0 = 0;
        STYLEABLE_34_INDEX_5 = 5;
        // STYLEABLE_36_INDEX_41 is 41 and selects 2130969081, the last of four consecutive ids at
        // positions 38 to 41.
        STYLEABLE_36_INDEX_41 = 41;
    }
}
