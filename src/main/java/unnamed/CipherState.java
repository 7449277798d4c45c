package unnamed;

/**
 * The bitsliced words that BitslicePermutation, BitsliceRound, BitslicedSBox and RoundFunction
 * update in place.
 */
final class CipherState {
    long x0, x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11;
    long x12, x13, x14, x15, x16, x17, x18, x19, x20, x21, x22, x23;
    long x24, x25, x26, x27, x28, x29, x30, x31, x32, x33, x34, x35;
    long x36, x37, x38, x39, x40, x41, x42, x43, x44, x45, x46, x47;
    long x48, x49, x50, x51, x52, x53, x54, x55, x56, x57, x58, x59;
    long x60, x61, x62, x63, x64, x65, x66, x67, x68, x69, x70, x71;
    long x72, x73, x74, x75, x76, x77, x78, x79, x80, x81, x82, x83;
    long x84, x85, x86, x87, x88, x89, x90, x91, x92, x93, x94, x95;
    long x96, x97, x98, x99, x100, x101, x102, x103, x104, x105, x106, x107;
    long x108, x109, x110, x111, x112, x113, x114, x115, x116, x117, x118, x119;
    long x120, x121, x122, x123, x124, x125, x126, x127, x128, x129, x130, x131;
    long x132, x133, x134, x135, x136, x137, x138, x139, x140, x141, x142, x143;
    long x144, x145, x146, x147, x148, x149, x150, x151, x152, x153, x154, x155;
    long x156, x157, x158, x159, x160, x161, x162, x163, x164;
    long v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12;
    long v13, v14, v15, v16, v17, v18, v19, v20, v21, v22, v23, v24;
    long v25, v26, v27, v28, v29, v30, v31, v32, v33, v34, v35, v36;
    long v37, v38, v39, v40, v41, v42, v43, v44, v45, v46, v47, v48;
    long v49, v50, v51, v52, v53, v54, v55, v56, v57, v58, v59, v60;
    long v61, v62, v63, v64, v65, v66, v67, v68, v69, v70, v71, v72;
    long v73, v74, v75, v76, v77, v78, v79, v80, v81, v82, v83, v84;
    long v85, v86, v87, v88, v89, v90, v91, v92, v93, v94, v95, v96;
    long v97, v98, v99, v100, v101, v102, v103, v104, v105, v106, v107, v108;
    long v109, v110, v111, v112, v113, v114, v115, v116, v117, v118, v119, v120;
    long v121, v122, v123, v124, v125, v126, v127, v128, v129, v130, v131, v132;
    long v133, v134, v135, v136, v137, v138, v139, v140, v141, v142, v143, v144;
    long v145, v146, v147, v148, v149, v150, v151, v152, v153, v154;
    long w0, w1, w2, w3, w4, w6, w7, w8, w9, w10, w11, w12;
    long w13, w14, w15, w16, w17, w18, w19, w21, w22, w23, w24, w25;
    long w26, w27, w29, w30, w31, w32, w33, w34, w35, w36, w37, w38;
    long w39, w40, w41, w42, w43, w44, w45, w46, w47, w48, w50, w51;
    long w52, w53, w54, w55, w56, w57, w58, w59, w60, w61, w62, w63;
    long w64, w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w75;
    long w76, w77, w78, w79, w80, w81, w82, w83, w85, w86, w87, w88;
    long w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100;
    long w101, w102, w103, w104, w105, w106, w107, w108, w109, w110, w111, w112;
    long w113, w114, w115, w116, w117, w118, w119, w120, w121, w122, w124, w125;
    long w126, w127, w128, w129, w130, w131, w132, w133, w134, w136, w137, w138;
    long w139, w140, w141, w142, w143, w144, w145, w146, w147, w148, w149, w150;
    long w151, w152, w153, w154, w155, w156, w157, w158, w159, w160, w161, w162;
    long w163, w164, w165, w166, w167, w168, w169, w170, w171, w172, w173, w174;
    long w175, w176, w177, w178, w179, w180, w181, w182, w183, w184, w185, w186;
    long w187, w188;
}
