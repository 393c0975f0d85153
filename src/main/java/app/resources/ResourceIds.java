/*
 * Provides tables of integer attribute ids, each held in its own array, plus int fields that are
 * positions into those arrays. An id is read as array[index], and an index only has meaning for
 * the array it was worked out against, because the same id often sits at different positions in
 * different arrays. Every array keeps its ids in ascending order, so adding or removing an id
 * shifts every later entry and breaks any index that pointed at or past it. The class is abstract
 * and all members are static, so it works as a namespace and is not instantiated itself. None of
 * the fields is final, so none is a compile-time constant: values are read at run time, and they
 * cannot serve as switch case labels.
 */
package app.resources;

// Styleable attribute id arrays and the attribute index values used with them.
public abstract class ResourceIds {

    /**
     * Holds 29 ids, so the valid indexes are 0 to 28. Several of these ids are also in attrs5, but
     * at other positions: 2130903484 is attrs1[13] and attrs5[3], so an index worked out for one
     * of these arrays picks a different id in the other.
     */
    public static int[] attrs1 = {
            2130903119, 2130903126, 2130903127, 2130903275, 2130903276, 2130903277, 2130903278,
            2130903279, 2130903280, 2130903324, 2130903348, 2130903349, 2130903394, 2130903484,
            2130903490, 2130903496, 2130903497, 2130903500, 2130903513, 2130903528, 2130903637,
            2130903736, 2130903784, 2130903803, 2130903804, 2130903893, 2130903896, 2130903989,
            2130903999
    };
    /**
     * A single-entry array accepts only index 0. Its id, 16842931, is also the first entry of
     * attrs32 and attrs46, so index 0 happens to agree across those three arrays.
     */
    public static int[] attrs2 = new int[] {16842931};
    /**
     * 16843071 is also attrs24[0] and attrs90[3], which shows that one id does not keep one
     * position across arrays.
     */
    public static int[] attrs3 = new int[] {16843071};
    /**
     * This array has length zero, so it has no valid index. Any element read throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static int[] attrs4 = new int[] {};
    public static int[] attrs5 = {
            2130903119, 2130903126, 2130903238, 2130903484, 2130903896, 2130903999
    };
    public static int[] attrs6 = {2130903417, 2130903514};
    public static int[] attrs7 = {
            16842994, 2130903173, 2130903174, 2130903626, 2130903627, 2130903733, 2130903852, 2130903854
    };
    public static int[] attrs8 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16842960 is at index 0 here, and 16843161 is at index 1. 16843161 is index 0 of attrs10 and
     * the only entry of attrs80.
     */
    public static int[] attrs9 = {16842960, 16843161};
    public static int[] attrs10 = {16843161, 16843849, 16843850, 16843851};
    public static int[] attrs11 = {
            16842964, 16843919, 16844096, 2130903394, 2130903418, 2130903617, 2130903618, 2130903887
    };
    public static int[] attrs12 = {2130903881, 2130903882, 2130903884, 2130903885};
    public static int[] attrs13 = {2130903615, 2130903616};
    public static int[] attrs14 = {16843033, 2130903872, 2130903987, 2130903988};
    public static int[] attrs15 = {16843074, 2130903984, 2130903985, 2130903986};
    public static int[] attrs16 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Ends with the same four ids that close TextAppearance, but at positions 15, 16, 19 and 20
     * rather than 12 to 15. The TextAppearance_* indexes therefore do not carry over:
     * TextAppearance_fontFamily = 12 would pick 2130903383 here, not 2130903464.
     */
    public static int[] attrs17 = {
            16842804, 2130903113, 2130903114, 2130903115, 2130903116, 2130903117, 2130903376,
            2130903377, 2130903378, 2130903379, 2130903381, 2130903382, 2130903383, 2130903384,
            2130903442, 2130903464, 2130903473, 2130903551, 2130903620, 2130903942, 2130903970
    };
    /**
     * The largest array here, with 125 ids and valid indexes 0 to 124. It opens with two of the
     * smaller ids, and 123 larger ones follow in the same ascending order.
     */
    public static int[] attrs18 = {
            16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
            2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055,
            2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
            2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903075, 2130903078, 2130903079,
            2130903080, 2130903081, 2130903112, 2130903149, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170,
            2130903176, 2130903177, 2130903190, 2130903197, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248,
            2130903249, 2130903250, 2130903257, 2130903258, 2130903265, 2130903288, 2130903339, 2130903344, 2130903345,
            2130903350, 2130903352, 2130903386, 2130903387, 2130903390, 2130903391, 2130903393, 2130903496, 2130903512,
            2130903622, 2130903623, 2130903624, 2130903625, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632,
            2130903633, 2130903634, 2130903635, 2130903636, 2130903760, 2130903761, 2130903762, 2130903783, 2130903785,
            2130903808, 2130903810, 2130903811, 2130903812, 2130903829, 2130903834, 2130903836, 2130903837, 2130903865,
            2130903866, 2130903908, 2130903953, 2130903955, 2130903956, 2130903957, 2130903959, 2130903960, 2130903961,
            2130903962, 2130903965, 2130903966, 2130904001, 2130904002, 2130904003, 2130904004, 2130904032, 2130904042,
            2130904043, 2130904044, 2130904045, 2130904046, 2130904047, 2130904048, 2130904049, 2130904050, 2130904051
    };
    public static int[] attrs19 = {
            2130903120, 2130903130, 2130903132, 2130903498, 2130903662, 2130903741, 2130904031
    };
    /**
     * Its last three entries, at indexes 8, 9 and 10, are the same three ids that make up attrs44
     * at indexes 0, 1 and 2.
     */
    public static int[] attrs20 = {
            2130903128, 2130903394, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432,
            2130903491, 2130903754, 2130903756, 2130903757
    };
    public static int[] attrs21 = {
            2130903128, 2130903394, 2130903520, 2130903523, 2130903525, 2130903526, 2130903529,
            2130903541, 2130903542, 2130903543, 2130903550, 2130903698
    };
    public static int[] attrs22 = {
            16843840, 2130903128, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143,
            2130903145, 2130903146, 2130903147, 2130903479, 2130903839, 2130903842
    };
    public static int[] attrs23 = {2130903085};
    public static int[] attrs24 = {
            16843071, 16843072, 2130903180, 2130903181, 2130903182, 2130903184, 2130903185,
            2130903186, 2130903281, 2130903282, 2130903283, 2130903284, 2130903285
    };
    /**
     * Holds 41 entries, with valid indexes 0 to 40. After attrs18 and attrs87, it is the longest
     * array here.
     */
    public static int[] attrs25 = {
            16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903193, 2130903194,
            2130903195, 2130903196, 2130903198, 2130903199, 2130903200, 2130903202, 2130903203,
            2130903204, 2130903205, 2130903206, 2130903207, 2130903208, 2130903213, 2130903214,
            2130903215, 2130903217, 2130903231, 2130903232, 2130903233, 2130903234, 2130903235,
            2130903236, 2130903237, 2130903407, 2130903489, 2130903501, 2130903506, 2130903819,
            2130903839, 2130903842, 2130903848, 2130903967, 2130903971
    };
    public static int[] attrs26 = {
            2130903192, 2130903209, 2130903210, 2130903211, 2130903838, 2130903855, 2130903857
    };
    public static int[] attrs27 = {
            2130903241, 2130903242, 2130903286, 2130903419, 2130903420, 2130903421, 2130903422,
            2130903423, 2130903424, 2130903425, 2130903665, 2130903824, 2130903826, 2130903888,
            2130903989, 2130903990, 2130904000
    };
    public static int[] attrs28 = {2130903559, 2130903560};
    public static int[] attrs29 = {16843173, 16843551, 16844359, 2130903086, 2130903547};
    public static int[] attrs30 = {16843015, 2130903171, 2130903178, 2130903179};
    public static int[] attrs31 = {2130903546, 2130903886};
    public static int[] attrs32 = {
            16842931, 2130903556, 2130903557, 2130903558, 2130903603, 2130903612, 2130903613
    };
    public static int[] attrs33 = {
            2130903109, 2130903110, 2130903133, 2130903243, 2130903380, 2130903478, 2130903864, 2130903974
    };
    public static int[] attrs34 = {
            2130903394, 2130903426, 2130903489, 2130903848, 2130903853
    };
    /**
     * Index 0 holds 2130903137, which is also the only entry of attrs37. Index 1 exists only in
     * this array.
     */
    public static int[] attrs35 = {2130903137, 2130903138};
    public static int[] attrs36 = {
            16842766, 2130903128, 2130903129, 2130903148, 2130903394, 2130903407, 2130903433,
            2130903434, 2130903489, 2130903499, 2130903664, 2130903801, 2130903819, 2130903839,
            2130903842, 2130903848, 2130904027
    };
    public static int[] attrs37 = {2130903137};
    public static int[] attrs38 = {2130903537, 2130903621};
    public static int[] attrs39 = {
            2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471
    };
    public static int[] attrs40 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903463, 2130903472, 2130903473,
            2130903474, 2130904025
    };
    public static int[] attrs41 = {16843017, 16843264, 2130903475};
    public static int[] attrs42 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
    };
    public static int[] attrs43 = {16843173, 16844052};
    /**
     * Same ids and order as the tail of attrs20, so index 0 here corresponds to index 8 there.
     */
    public static int[] attrs44 = {2130903754, 2130903756, 2130903757};
    public static int[] attrs45 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130903349, 2130903351, 2130903697,
            2130903847
    };
    public static int[] attrs46 = {16842931, 16842996, 16842997, 16843137};
    public static int[] attrs47 = {16843436, 16843437};
    public static int[] attrs48 = {2130903121, 2130903122, 2130903123, 2130903124};
    public static int[] attrs49 = {2130903639, 2130903640, 2130903641, 2130903642, 2130903643};
    /**
     * Its only id, 16843296, is also attrs72[2].
     */
    public static int[] attrs50 = {16843296};
    public static int[] attrs51 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903128, 2130903129,
            2130903295, 2130903394, 2130903500, 2130903502, 2130903503, 2130903504, 2130903507,
            2130903508, 2130903819, 2130903839, 2130903842, 2130903889, 2130903890
    };
    public static int[] attrs52 = {2130903191, 2130903838, 2130903857};
    public static int[] attrs53 = {
            16843277, 2130903327, 2130903328, 2130903329, 2130903330, 2130903809, 2130904052,
            2130904053, 2130904054
    };
    public static int[] attrs54 = {
            16843191, 16843192, 16843193, 16843194, 2130903521, 2130903530, 2130903531,
            2130903538, 2130903539, 2130903543
    };
    public static int[] attrs55 = {
            16843237, 2130903183, 2130903193, 2130903195, 2130903819, 2130903839, 2130903842,
            2130903883, 2130903889, 2130903890
    };
    /**
     * attrs56 and attrs57 list the same two ids in the same order. Each initializer still builds
     * its own array object, so writing an element of one leaves the other unchanged.
     */
    public static int[] attrs56 = {2130903178, 2130904028};
    public static int[] attrs57 = {2130903178, 2130904028};
    /**
     * These two ids open attrs74, so indexes 0 and 1 match between the two arrays. In attrs55 the
     * same ids sit at indexes 5 and 6.
     */
    public static int[] attrs58 = {2130903839, 2130903842};
    public static int[] attrs59 = {16844159, 2130903620};
    /**
     * This is attrs59 with 16842804 placed in front, which moves both shared ids one slot along:
     * 16844159 is attrs59[0] but attrs60[1].
     */
    public static int[] attrs60 = {16842804, 16844159, 2130903620};
    public static int[] attrs61 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Shares five ids with attrs61, but it starts with 16842754 and inserts 16843014, so each
     * shared id lands one or two places later. For example, 16842766 is attrs61[0] and attrs62[1],
     * and 16843156 is attrs61[2] and attrs62[4].
     */
    public static int[] attrs62 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073,
            2130903087, 2130903274, 2130903507, 2130903508, 2130903742, 2130903846, 2130904006
    };
    public static int[] attrs63 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903800, 2130903891
    };
    public static int[] attrs64 = {
            16842964, 16842973, 16843039, 2130903394, 2130903483, 2130903520, 2130903522,
            2130903524, 2130903525, 2130903526, 2130903527, 2130903530, 2130903531,
            2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903540,
            2130903543, 2130903698
    };
    public static int[] attrs65 = {16843126, 16843465, 2130903751};
    public static int[] attrs66 = {2130903880};
    public static int[] attrs67 = {2130904030};
    public static int[] attrs68 = {2130903753, 2130903759};
    public static int[] attrs69 = {
            16842948, 16842987, 16842993, 2130903435, 2130903436, 2130903437, 2130903438,
            2130903439, 2130903555, 2130903818, 2130903863, 2130903873
    };
    public static int[] attrs70 = {2130903516};
    public static int[] attrs71 = {2130903144};
    public static int[] attrs72 = {
            16842970, 16843039, 16843296, 16843364, 2130903231, 2130903266, 2130903332,
            2130903480, 2130903509, 2130903552, 2130903805, 2130903806, 2130903827,
            2130903828, 2130903892, 2130903900, 2130904034
    };
    public static int[] attrs73 = {
            2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903296,
            2130903297, 2130903298, 2130903299, 2130903300
    };
    public static int[] attrs74 = {2130903839, 2130903842, 2130903889, 2130903890};
    public static int[] attrs75 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130903481, 2130903482,
            2130903548, 2130903549, 2130903975, 2130903976, 2130903977, 2130903981,
            2130903982, 2130903983, 2130904011, 2130904012, 2130904013, 2130904014
    };
    public static int[] attrs76 = {2130903860, 2130903861, 2130903862};
    public static int[] attrs77 = {
            16843039, 2130903072, 2130903091, 2130903125, 2130903128, 2130903129, 2130903394,
            2130903660
    };
    public static int[] attrs78 = {16842930, 16843126, 16843131, 16843362, 2130903784};
    /**
     * Holds the same six ids in the same order as attrs8. The two remain separate arrays, so an
     * element changed through one name does not show through the other.
     */
    public static int[] attrs79 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its only entry is also attrs9[1] and attrs10[0].
     */
    public static int[] attrs80 = {16843161};
    public static int[] attrs81 = {
            16843044, 16843045, 16843074, 2130903851, 2130903871, 2130903904, 2130903905,
            2130903909, 2130903978, 2130903979, 2130903980, 2130904010, 2130904015, 2130904016
    };
    /**
     * Its single id is also the entry at index 1 of attrs56 and attrs57.
     */
    public static int[] attrs82 = {2130904028};
    /**
     * 16842994 is index 1 here, index 0 of attrs7 and index 1 of attrs94.
     */
    public static int[] attrs83 = {16842754, 16842994, 16843087};
    public static int[] attrs84 = {
            2130903912, 2130903913, 2130903914, 2130903915, 2130903916, 2130903917, 2130903918,
            2130903919, 2130903920, 2130903921, 2130903922, 2130903923, 2130903924, 2130903925,
            2130903926, 2130903927, 2130903928, 2130903929, 2130903930, 2130903931, 2130903932,
            2130903933, 2130903935, 2130903936, 2130903937
    };
    /**
     * Holds 16 ids, with valid indexes 0 to 15. Positions 11, 13 and 15 have no named index below,
     * so their entries are reached only through a literal or computed position.
     */
    public static int[] TextAppearance = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130903464, 2130903473, 2130903942, 2130903970
    };
    /**
     * Each TextAppearance_* field is a position in TextAppearance, not an id. For example,
     * TextAppearance_android_textSize = 0 selects TextAppearance[0], which is 16842901. The
     * android_* names run through every index from 0 to 10 without gaps.
     */
    public static int TextAppearance_android_textSize = 0;
    public static int TextAppearance_android_typeface = 1;
    public static int TextAppearance_android_textStyle = 2;
    public static int TextAppearance_android_textColor = 3;
    public static int TextAppearance_android_textColorHint = 4;
    public static int TextAppearance_android_textColorLink = 5;
    public static int TextAppearance_android_shadowColor = 6;
    public static int TextAppearance_android_shadowDx = 7;
    public static int TextAppearance_android_shadowDy = 8;
    public static int TextAppearance_android_shadowRadius = 9;
    public static int TextAppearance_android_fontFamily = 10;
    /**
     * Skips 11: the value 12 selects TextAppearance[12], which is 2130903464. The array must
     * therefore keep at least 13 entries for this index to stay in range.
     */
    public static int TextAppearance_fontFamily = 12;
    /**
     * The value 14 selects TextAppearance[14], which is 2130903942. Removing any earlier entry
     * would shift this position onto a different id, or past the end once fewer than 15 entries
     * remain.
     */
    public static int TextAppearance_textAllCaps = 14;
    public static int[] attrs86 = {2130903968};
    /**
     * Holds 62 ids, with valid indexes 0 to 61. This and attrs18 are the only arrays here long
     * enough for every numbered constant below, whose largest value is 61.
     */
    public static int[] attrs87 = {
            16842766, 16842906, 16843088, 2130903154, 2130903155, 2130903156, 2130903157,
            2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164,
            2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903399,
            2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903410, 2130903411,
            2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903485, 2130903486,
            2130903487, 2130903488, 2130903492, 2130903493, 2130903494, 2130903495, 2130903763,
            2130903764, 2130903765, 2130903766, 2130903767, 2130903778, 2130903779, 2130903780,
            2130903797, 2130903798, 2130903799, 2130903839, 2130903842, 2130903875, 2130903876,
            2130903877, 2130903878, 2130903879, 2130903897, 2130903898, 2130903899
    };
    public static int[] attrs88 = {16842804, 2130903405, 2130903406};
    public static int[] attrs89 = {
            16842927, 16843072, 2130903172, 2130903239, 2130903240, 2130903275, 2130903276,
            2130903277, 2130903278, 2130903279, 2130903280, 2130903637, 2130903638, 2130903661,
            2130903698, 2130903734, 2130903735, 2130903784, 2130903893, 2130903894, 2130903895,
            2130903989, 2130903991, 2130903992, 2130903993, 2130903994, 2130903995, 2130903996,
            2130903997, 2130903998
    };
    public static int[] attrs90 = {
            16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903128
    };
    public static int[] attrs91 = {16842752, 16842970, 2130903755, 2130903758, 2130903972};
    public static int[] attrs92 = {16842964, 2130903128, 2130903129};
    /**
     * Its single id, 16842948, also sits at index 1 of attrs45 and index 0 of attrs69.
     */
    public static int[] attrs93 = {16842948};
    /**
     * 16842960 opens this array, as it opens attrs9. It is attrs61[1] and attrs62[2].
     */
    public static int[] attrs94 = {16842960, 16842994, 16842995};

    /**
     * The numbered constants are bare positions; no array is tied to them in this code. Equal
     * values under different names, such as constant8, constant23 and constant36, which are all 0,
     * pick different ids depending on the array they index: 0 gives 2130903119 in attrs1 but
     * 16842931 in attrs2.
     */
    public static int constant1 = 4;
    public static int constant2 = 1;
    public static int constant3 = 12;
    /**
     * Any value above 40, such as this 51, is in range only for attrs18 and attrs87. Every other
     * array has at most 41 entries, so using such an index with one of them throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int constant4 = 51;
    public static int constant5 = 5;
    public static int constant6 = 2;
    public static int constant7 = 13;
    public static int constant8 = 0;
    public static int constant9 = 54;
    public static int constant10 = 6;
    public static int constant11 = 3;
    public static int constant12 = 14;
    public static int constant13 = 1;
    public static int constant14 = 55;
    public static int constant15 = 7;
    public static int constant16 = 4;
    public static int constant17 = 15;
    public static int constant18 = 2;
    public static int constant19 = 56;
    public static int constant20 = 8;
    public static int constant21 = 5;
    /**
     * The value 16 is already past the end of TextAppearance, whose last index is 15, so this
     * constant cannot index that array.
     */
    public static int constant22 = 16;
    public static int constant23 = 0;
    public static int constant24 = 3;
    public static int constant25 = 57;
    public static int constant26 = 9;
    public static int constant27 = 6;
    public static int constant28 = 19;
    public static int constant29 = 4;
    public static int constant30 = 58;
    public static int constant31 = 10;
    public static int constant32 = 20;
    public static int constant33 = 5;
    public static int constant34 = 59;
    public static int constant35 = 11;
    public static int constant36 = 0;
    public static int constant37 = 6;
    public static int constant38 = 60;
    public static int constant39 = 1;
    public static int constant40 = 7;
    /**
     * At 61, this is the highest value among the numbered constants. It is the last valid index of
     * attrs87, lies well inside attrs18, and is out of range for every other array.
     */
    public static int constant41 = 61;
    public static int constant42 = 1;
    public static int constant43 = 2;
    public static int constant44 = 8;
    public static int constant45 = 2;
    public static int constant46 = 3;
    public static int constant47 = 9;
    /**
     * Index 0 is valid for every array except the empty attrs4, where any index throws.
     */
    public static int constant48 = 0;
    public static int constant49 = 0;
    public static int constant50 = 3;
    public static int constant51 = 4;
    public static int constant52 = 10;
    public static int constant53 = 1;
    public static int constant54 = 2;
    public static int constant55 = 4;
    public static int constant56 = 5;
    public static int constant57 = 11;
    public static int constant58 = 2;
    public static int constant59 = 3;
    public static int constant60 = 5;
    public static int constant61 = 6;
    public static int constant62 = 12;
    public static int constant63 = 4;
    public static int constant64 = 6;
    public static int constant65 = 7;
    public static int constant66 = 13;
    public static int constant67 = 5;
    public static int constant68 = 0;
    public static int constant69 = 7;
    public static int constant70 = 8;
    public static int constant71 = 14;
    public static int constant72 = 6;
    public static int constant73 = 1;
    public static int constant74 = 8;
    public static int constant75 = 9;
    public static int constant76 = 15;
    public static int constant77 = 7;
    public static int constant78 = 16;
    public static int constant79 = 8;
    public static int constant80 = 0;
    public static int constant81 = 17;
    public static int constant82 = 9;
    public static int constant83 = 0;
    public static int constant84 = 1;
    public static int constant85 = 18;
    public static int constant86 = 10;
    public static int constant87 = 2;
    public static int constant88 = 19;
    public static int constant89 = 11;
    public static int constant90 = 0;
    public static int constant91 = 3;
    public static int constant92 = 0;
    public static int constant93 = 20;
    public static int constant94 = 12;
    public static int constant95 = 1;
    public static int constant96 = 4;
    public static int constant97 = 1;
    public static int constant98 = 21;
    public static int constant99 = 13;
    public static int constant100 = 5;
    public static int constant101 = 2;
    public static int constant102 = 22;
    public static int constant103 = 14;
    public static int constant104 = 6;
    public static int constant105 = 3;
    public static int constant106 = 23;
    public static int constant107 = 15;
    public static int constant108 = 7;
    public static int constant109 = 4;
    public static int constant110 = 24;
    public static int constant111 = 16;
    public static int constant112 = 0;
    public static int constant113 = 8;
    public static int constant114 = 5;
    public static int constant115 = 25;
    public static int constant116 = 17;
    public static int constant117 = 1;
    public static int constant118 = 9;
    public static int constant119 = 6;
    public static int constant120 = 26;
    public static int constant121 = 18;
    public static int constant122 = 2;
    public static int constant123 = 7;
    public static int constant124 = 27;
    public static int constant125 = 19;
    public static int constant126 = 28;
    public static int constant127 = 20;
    public static int constant128 = 0;
    public static int constant129 = 29;
    public static int constant130 = 21;
    public static int constant131 = 1;
    public static int constant132 = 30;
    public static int constant133 = 22;
    public static int constant134 = 31;
    public static int constant135 = 23;
    public static int constant136 = 0;
    public static int constant137 = 32;
    public static int constant138 = 24;
    public static int constant139 = 1;
    public static int constant140 = 33;
    public static int constant141 = 25;
    public static int constant142 = 34;
    public static int constant143 = 26;
    public static int constant144 = 0;
    public static int constant145 = 35;
    public static int constant146 = 27;
    public static int constant147 = 1;
    public static int constant148 = 0;
    public static int constant149 = 36;
    public static int constant150 = 28;
    public static int constant151 = 0;
    public static int constant152 = 1;
    public static int constant153 = 37;
    public static int constant154 = 29;
    public static int constant155 = 0;
    public static int constant156 = 2;
    public static int constant157 = 38;
    public static int constant158 = 30;
    public static int constant159 = 0;
    public static int constant160 = 1;
    public static int constant161 = 3;
    public static int constant162 = 39;
    public static int constant163 = 31;
    public static int constant164 = 1;
    public static int constant165 = 4;
    /**
     * The value 40 is the last index of attrs25, so this constant also fits that array as well as
     * attrs18 and attrs87.
     */
    public static int constant166 = 40;
    public static int constant167 = 32;
    public static int constant168 = 2;
    public static int constant169 = 0;
    public static int constant170 = 5;
    /**
     * The value 41 is one past the end of attrs25, so only attrs18 and attrs87 can take this
     * index.
     */
    public static int constant171 = 41;
    public static int constant172 = 33;
    public static int constant173 = 3;
    public static int constant174 = 1;
    public static int constant175 = 6;
    public static int constant176 = 42;
    public static int constant177 = 34;
    public static int constant178 = 4;
    public static int constant179 = 2;
    public static int constant180 = 7;
    public static int constant181 = 43;
    public static int constant182 = 35;
    public static int constant183 = 5;
    public static int constant184 = 8;
    public static int constant185 = 44;
    public static int constant186 = 36;
    public static int constant187 = 6;
    public static int constant188 = 9;
    public static int constant189 = 45;
    public static int constant190 = 38;
    public static int constant191 = 7;
    public static int constant192 = 10;
    public static int constant193 = 46;
    public static int constant194 = 0;
    public static int constant195 = 39;
    public static int constant196 = 8;
    public static int constant197 = 12;
    public static int constant198 = 47;
    public static int constant199 = 1;
    public static int constant200 = 40;
    public static int constant201 = 9;
    public static int constant202 = 14;
    public static int constant203 = 48;
    public static int constant204 = 2;
    public static int constant205 = 10;
    public static int constant206 = 49;
    public static int constant207 = 3;
    public static int constant208 = 0;
    public static int constant209 = 11;
    public static int constant210 = 0;
    /**
     * The value 50 needs an array of at least 51 entries, which again leaves only attrs18 and
     * attrs87.
     */
    public static int constant211 = 50;
}
