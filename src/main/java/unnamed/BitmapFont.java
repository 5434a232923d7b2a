/*
 * Draws text from bitmap font strips, where the glyphs sit side by side in one image and two
 * tables give each character code's width and x offset in that strip. The constructor loads the
 * images and calls resetFont, which points widths, offsets, currentFont and lineHeight at the set
 * that drawString, stringWidth and the wrapping methods then share. selectFontColor reloads the
 * strip and reapplies that set. drawString walks a string and clips to one glyph cell at a time
 * through drawGlyph, then restores the caller's clip. The two wrapping methods split text into
 * words with charWidth and hand each word or line to drawString, moving down by lineHeight plus
 * lineGap per line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BitmapFont {

    /**
     * Extra pixels drawString adds after each glyph; the wrapping methods' measurements leave it
     * out.
     */
    public int letterSpacing = 0;
    /**
     * Size of the full-screen clip drawGlyph resets to before narrowing to a glyph cell, so glyphs
     * outside 240 by 320 are clipped away.
     */
    public int clipWidth = 240;
    public int clipHeight = 320;
    /**
     * Set when a font image fails to load; nothing in this class clears it. While it is set,
     * drawString uses the device font and stringWidth returns 0.
     */
    public boolean fontError = false;
    /**
     * Height of each glyph cell and, with lineGap, the step between wrapped lines; resetFont sets
     * it to 14, so each wrapped line moves down 15 pixels.
     */
    public int lineHeight = 18;
    private int redLineHeight = 14;
    private int whiteLineHeight = 18;
    private int largeLineHeight = 12;
    // Glyph widths and x offsets inside the font images, indexed by character code;
    // codes above 127 are looked up 34 entries lower. Codes past the tables have no glyph.
    private int[] redWidths = { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,

            10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            10, 10, 10, 10, 10, 3, 7, 9, 14, 9,
            15, 12, 6, 6, 6, 10,
            12, 7, 5, 6, 6,
            10, 10, 10, 10, 10, 9, 11, 10, 10, 10,
            5, 8,
            13, 13, 12, 9, 14, 12, 11, 11, 12, 10, 10, 12, 13,
            4, 7, 11, 10,
            14, 12, 13, 11, 13, 11, 10, 11, 11, 13, 17, 13, 12, 12, 6,
            6, 6, 4, 5, 8, 10, 10, 9, 10, 10, 7, 10, 10, 4, 4, 10, 5,
            15, 10, 10, 10, 10, 7, 9, 7, 9, 10, 14, 10, 11, 10, 11, 5,
            11, 13,
            6, 10,
            10, 9,
            12,
            4, 8, 9,
            14, 8,
            10, 13, 7, 14, 8, 8, 13, 7, 9, 6,
            11,
            10, 7, 7, 7, 8, 10,
            16,
            16,
            16,
            8,
            10,
            12,
            11,
            11,
            11,
            11,
            17,
            11,
            10,
            10,
            10,
            10,
            6,
            5,
            6,
            6,
            13,
            11,
            14,
            13,
            13,
            13,
            14,
            12,
            13,
            12,
            12,
            12,
            12,
            12,
            11,
            11,
            10,
            10,
            10,
            10,
            10,
            10,
            17,
            9,
            10,
            10,
            10,
            9,
            5,
            3,
            3,
            6,
            10,
            10,
            10,
            10,
            10,
            10,
            10,
            13,
            10,
            10,
            10,
            10,
            9,
            11,
            9
    };
    private int[] whiteWidths = { 10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10,
            3, 6, 6, //space !  "
            10, 8, 12, //# $ %
            10, 4, 4, // & ' (
            6, 6, 9, //) * +
            6, //comma
            5, //-
            4, //period
            5, 8, // / 0
            8, 8, 8, 8, 8, 8, 8, 8, 8, // 1 to 9
            4, 6, //:;
            10, //<
            10, 10, 7,// = > ?
            11, //@
            10, //A
            9,// B
            9, 10, //C D
            8, 8,//E F
            10, 10,//G H
            3, 5, 9,//I J K
            8, 12, //L M
            10, //N
            11, //O
            9, 10, 9,//P Q R
            8, 9, // S T
            9, 10, 13, 9, 9, 10, // U to Z
            4, 4, 5, 4, 3, 5,
            10, 9, 7, 9, 8, 6, 9, 9, 4, 4, 8, 4, 12, //a-m
            9, 9, 9, 9, 6, 7, 7, 8, 8, 11, 7, 9, 8, //n-z
            10, 3, 9, 11, 4,
            8, 8, 7, 10, 3, 7, 6, 11, 7, 8, 10, 6, 11, 6, 6, 10, 5, 6, 5, 8, 9, 6, 5, 5, 7, 8,
            12,12,12,6,9,9,9,9,9,9,14,9,8,8,8,7,
            5,3,4,4,
            11,10,11,11,
            11,11,12,9,
            11,10,10,10,
            9,9,9,9,9,9,9,9,9,9,
            14,7,9,9,9,8,5,3,4,5,
            9,9,9,9,9,9,9,10,9,9,
            9,9,8,9,8};
    private int[] largeWidths  = { 10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10, 10, 10, 10,
            10, 10,
            3, 9, 12, // space !  "
            22, 19, 24, // # $ %
            19, 8, 10, // & ' (
            11, 10, 18, //) * +
            5, //comma
            11, //-
            6,  //.
            14, // /
            18, 13, 18, 17, 19, 18, 17, 15, 18, 19, // 0 to 9
            7, 7, //: and ;
            18, //<
            18, 19, 17, // = > ?
            26, //@
            19, //A
            19,// B
            19, 19, //C D
            15, 13,//E F
            19, 19,//G H
            9, 13, 18,//I J K
            13, 25, //L M
            18, //N
            19, //O
            17, 19, 18,//P Q R
            18, 16, // S T
            18, 20, 28, 17, 16, 14, // U to Z
            9, 14, 10, 6, 19, 7,
            17, 18, 17, 18, 17, 11, 18, 18, 8, 11, 16, 10, 26, // a to m
            18, 18, 17, 18, 13, 15, 11, 17, 17, 23, 16, 15, 13, // n to z
            19, 20, 7,
            0
    };
    private int[] redOffsets   = { 0,0,0,0,0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0,
            0, 0,
            7, 16, 30, 39, 54, 66, 72, 78, 84, 94,
            106, 113, 118, 124, 130, 140, 150, 160, 170, 180,
            189, 200, 210, 220, 230, 235, 243, 256, 269, 281,
            290, 304, 316, 327, 338, 350, 360, 370, 382, 395,
            399, 406, 417, 427, 441, 453, 466, 477, 490, 501,
            511, 522, 533, 546, 563, 576, 588, 600, 606, 612,
            618, 622, 627, 635, 645, 655, 664, 674, 684, 691,
            701, 711, 715, 719, 729, 734, 749, 759, 769, 779,
            789, 796, 805, 812, 821, 831, 845, 855, 866, 876,
            887, 892, 903, 916, 922, 932, 942, 951, 963, 967,
            975, 984, 998, 1006, 1016, 1029, 1036, 1050, 1058,
            1066, 1079, 1086, 1095, 1101, 1112, 1122, 1129, 1136, 1143,
            1151, 1161, 1177, 1193, 1209, 1217, 1227, 1239, 1250, 1261,
            1272, 1283, 1300, 1311, 1321, 1331, 1341, 1351, 1357, 1362,
            1368, 1374, 1387, 1398, 1412, 1425, 1438, 1451, 1465, 1477,
            1490, 1502, 1514, 1526, 1538, 1550, 1561, 1572, 1582, 1592, 1602, 1612,
            1622, 1632, 1649,
            1658, 1668, 1678, 1688, 1697,
            1702, 1705, 1708,
            1714,  1724, 1734, 1744, 1754, 1764, 1774, 1784, 1797, 1807,
            1817, 1827, 1837, 1846, 1857,
            1866};
    /**
     * Each entry is the previous code's offset plus its width in whiteWidths, with the strip
     * starting at '!': '!' is at 0 and 6 wide, so '"' is at 6 and '#' at 12.
     */
    private int[] whiteOffsets = { 0,0,0,0,0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0,
            0, 0,
            6, 12, 22, 30, 42, 52, 56, 60, 66, 72,
            81, 87, 92, 96, 101, 109, 117, 125, 133, 141,
            149, 157, 165, 173, 181, 185, 191, 201, 211, 221,
            228, 239, 249, 258, 267, 277, 285, 293, 303, 313,
            316, 321, 330, 338, 350, 360, 371, 380, 390, 399,
            407, 416, 425, 435, 448, 457, 466, 476, 480, 484,
            489, 493, 496, 501, 511, 520, 527, 536, 544, 550,
            559, 568, 572, 576, 584, 588, 600, 609, 618, 627,
            636, 642, 649, 656, 664, 672, 683, 690, 699, 707,
            717, 720, 729, 740, 744, 752, 760, 767, 777, 780,
            787, 793, 804, 811, 819, 829, 835, 846, 852,
            858, 868, 873, 879, 884, 892, 901, 907, 912, 917,
            924, 932, 944, 956, 968, 974, 983, 992, 1001, 1010,
            1019, 1028, 1042, 1051, 1059, 1067, 1075, 1082, 1087, 1090,
            1094, 1098, 1109, 1119, 1130, 1141, 1152, 1163, 1175, 1184,
            1195, 1205, 1215, 1225, 1234, 1243, 1252, 1261, 1270, 1279,
            1288, 1297, 1306, 1315, 1329, 1336, 1345, 1354, 1363,
            1371, 1376, 1379,1383, 1388,
            1397, 1406, 1415, 1424, 1433, 1442, 1451, 1461, 1470, 1479,
            1488, 1497, 1505, 1514, 1522};
    private int[] largeOffsets = { 0,0,0,0,0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0,
            0, 0,
            9, 21, 43,
            62, 86, 105,
            113, 123, 134,
            144, 162, 167,
            178, 184, 198,
            216, 229, 247,
            264, 283, 301,
            318, 333, 351,
            370, 377, 384,
            402, 420, 439,
            456, 482, 501,
            520, 539, 558,
            573, 586, 605,
            624, 633, 646,
            664, 677, 702,
            720, 739, 756,
            775, 793, 811,
            827, 845, 865,
            893, 910, 926,
            940, 949, 963,
            973, 979, 998,
            1005, 1022, 1040,
            1057, 1075, 1092,
            1103, 1121, 1139,
            1147, 1158, 1174,
            1184, 1210, 1228,
            1246, 1263, 1281,
            1294, 1309, 1320,
            1337, 1354, 1377,
            1393, 1408, 1421,
            1440, 1460, 1467,
            16
    };

    /**
     * These start as the red tables, but the constructor's resetFont call replaces both with the
     * white tables before any drawing.
     */
    public int[] widths = redWidths;
    public int[] offsets = redOffsets;

    /**
     * Holds whichever image selectFontColor last loaded.
     */
    private Image fontImage;
    private Image font15Red;
    private Image font15White;
    /**
     * The image drawGlyph draws from, copied from fontImage whenever resetFont or selectFontColor
     * runs; changing fontImage alone has no effect on drawing until one of them runs.
     */
    private Image currentFont;





    /**
     * If one image fails to load, the loads after it are skipped and fontError is set, but
     * resetFont still runs, so the tables and lineHeight are set either way.
     */
    public BitmapFont() {
        try {
            fontImage = Image.createImage("/dejavusans_12_red.png");
            font15Red = Image.createImage("/dejavusans_15_red.png");
            font15White = Image.createImage("/dejavusans_15_red.png");
        } catch (Exception ex) {
            this.fontError = true;
            System.out.println("Font ewrror");
        }
        resetFont();
    }

    /**
     * Loads the 12-pixel red or white strip into fontImage; on failure fontImage keeps its
     * previous image and fontError is set. It then points currentFont at fontImage and reapplies
     * the same tables and line height as resetFont, so only the image changes with the colour.
     */
    public void selectFontColor(boolean isRed) {
        if (isRed) {
            try {
                fontImage = Image.createImage("/dejavusans_12_red.png");
            } catch (Exception ex) {
                this.fontError = true;
            }
        } else {
            try {
                fontImage = Image.createImage("/dejavusans_12_white.png");
            } catch (Exception ex) {
                this.fontError = true;
            }
        }
        currentFont = fontImage;
        this.lineHeight = redLineHeight;
        this.offsets = whiteOffsets;
        this.widths = whiteWidths;
    }

    /**
     * Points the drawing state at fontImage, the white width and offset tables and a 14-pixel line
     * height; drawString, stringWidth and the wrapping methods all read these fields.
     */
    public void resetFont() {
        currentFont = fontImage;
        this.lineHeight = redLineHeight;
        this.offsets = whiteOffsets;
        this.widths = whiteWidths;
    }

    /**
     * cellWidth and cellHeight are the glyph cell size. Codes below 33 (space and control
     * characters) draw nothing, but the caller still advances by their width.
     */
    public void drawGlyph(Graphics g, int c, int x, int y, int cellWidth, int cellHeight) {
        if (c < 33) {
            return;
        }
        // When called from drawString, c is already a table index, shifted down by 34 above 127
        // and checked against the width table. With the white tables, '"' (34) has offset 6 and
        // width 6, so the strip is drawn at x - 6 and the clip shows strip pixels 6 to 11 at x.
        int offset = offsets[c];
        // Reset to the full screen first, because clipRect only narrows the clip left by the
        // previous glyph. The clip stays set to this cell until drawString puts the caller's back.
        g.setClip(0, 0, clipWidth, clipHeight);
        g.clipRect(x, y, cellWidth, cellHeight);
        // Shifting the whole strip left by the glyph's offset puts that glyph at x, and the clip
        // hides its neighbours.
        g.drawImage(currentFont, x - offset, y, Graphics.TOP | Graphics.LEFT);

    }

    /**
     * Sums widths without letterSpacing. A character above 127 uses the entry 34 lower, so 160
     * reads index 126. A code past the table counts 0.
     */
    public int stringWidth(String str) {
        int length = str.length();
        if (length == 0) {
            return 0;
        }
        if (this.fontError) {
            return 0;
        }
        int stringWidth = 0;
        for (int i = 0; i < length; i++) {
            stringWidth += charWidth(str.charAt(i));

        }
        return stringWidth;
    }

    /**
     * Width of one character code; codes above 127 use the entry 34 lower, and codes past the
     * table count 0.
     */
    private int charWidth(int c) {
        if (c > 127) {
            c -= 34;
        }
        return c < widths.length ? widths[c] : 0;
    }

    public void drawString(Graphics g, String str, int x, int y) {
        int length;
        int xLeft;
        try {
            xLeft = x;

            // A null str throws here and is caught below, so nothing is drawn.
            length = str.length();
            if (length == 0) {
                return;
            }
            if (this.fontError) {
                // Device-font fallback, anchored like the glyphs.
                g.drawString(str, x, y, Graphics.TOP | Graphics.LEFT);
                return;
            }
            int width;
            // Saved before the loop because each drawGlyph call replaces the clip; restoring it
            // afterwards leaves the caller's clip as it was.
            int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
            for (int i = 0; i < length; i++) {
                int c = str.charAt(i);
                if (c > 127) {
                    c = (c - 34);
                }
                // A code past the width table is skipped without moving xLeft, so it takes no
                // space, matching charWidth's 0.
                if (c >= widths.length) {
                    continue;
                }
                // With the white tables and no letterSpacing, "Hi" draws 'H' (10 wide) at x and
                // 'i' (4 wide) at x + 10, ending at x + 14, the same as stringWidth.
                width = widths[c];

                drawGlyph(g, c, xLeft, y, width, lineHeight);

                // Codes below 33 reach here too: drawGlyph draws nothing for them, but the pen
                // still moves by their width, so a space advances 3 pixels with the white tables.
                xLeft += width + this.letterSpacing;
            }
            g.setClip(clipX, clipY, clipW, clipH);
        } catch (Exception ex) {
            System.out.println("Cannot draw string" + ex);
        }
    }

    /**
     * Draws str word by word from (x, y), starting a new line at x whenever a word would end past
     * maxWidth, and returns how many times it moved down, so text that fits on one line returns 0.
     * maxWidth is compared with the absolute pen position, not a width measured from x. With the
     * white tables, x 0 and maxWidth 20, in "Hi Hi" the first word ends at 14 and is drawn at 0,
     * and the pen moves to 17 past the space. The second word would end at 31, so it drops 15
     * pixels to x 0 and the method returns 1.
     */
    public int drawWrappedText(Graphics g, String str, int x, int y, int maxWidth) {
        int length = str.length();
        char c;
        int width;
        int numberOfLines = 0;
        String word;
        int xLeft;
        int yTop;
        int wordWidth;
        xLeft = x;
        yTop = y;
        word = "";
        wordWidth = 0;

        for (int i = 0; i < length; i++) {
            c = str.charAt(i);
            width = charWidth(c);
            // Codes 33 to 255 build the current word; anything else, including space, newline and
            // codes from 256, ends it and acts as a separator.
            if (c > 32 && c < 256) {
                word += String.valueOf(c);
                wordWidth += width;
            } else {
                // A newline moves the pen to the start of the next line and counts as a line
                // before the pending word is placed.
                if (c == 10) {
                    xLeft = x;
                    yTop += (lineHeight + lineGap);
                    numberOfLines++;
                }
                if (wordWidth > 0) {
                    // Words are never split, so a word wider than maxWidth on its own is still
                    // drawn after moving to a new line and runs past the limit.
                    if (xLeft + wordWidth > maxWidth) {
                        xLeft = x;
                        yTop += (lineHeight + lineGap);
                        numberOfLines++;
                    }
                    drawString(g, word, xLeft, yTop);
                }
                // The pen moves past the word and past the separator's own table width, 3 pixels
                // for a space.
                xLeft += wordWidth + width;
                word = "";
                wordWidth = 0;
            }
        }
        // The last word has no separator after it, so it is placed here with the same overflow
        // test.
        if (wordWidth > 0) {
            if (xLeft + wordWidth > maxWidth) {
                xLeft = x;
                yTop += (lineHeight + lineGap);
                numberOfLines++;
            }
            drawString(g, word, xLeft, yTop);
        }
        return numberOfLines;
    }

     /**
      * Works like drawWrappedText, but it collects whole lines: separators other than newline are
      * appended to the pending text, and the text is drawn only when a newline arrives, the
      * overflow test passes, or the input ends. Each line is centred on centre / 2, so x only
      * feeds the overflow test and never sets where text is drawn; with centre 240, a 60-pixel
      * line is drawn at 120 - 30 = 90.
      */
     public int drawCenteredWrappedText(Graphics g, String str, int x, int y, int maxWidth, int centre) {
        int length = str.length();
        char c;
        int width;
        int numberOfLines = 0;
        String word;
        int xLeft;
        int yTop;
        int wordWidth;
        xLeft = x;
        yTop = y;
        word = "";
        wordWidth = 0;

        for (int i = 0; i < length; i++) {
            c = str.charAt(i);
            width = charWidth(c);
            if (c > 32 && c < 256) {
                word += String.valueOf(c);
                wordWidth += width;
            } else {
                // A newline draws the pending text centred, then moves down and starts fresh;
                // empty pending text draws nothing because drawString returns on empty strings,
                // but the line still counts.
                if (c == 10) {
                    drawString(g, word, centre / 2 - stringWidth(word) / 2, yTop);
                    xLeft = x;
                    yTop += (lineHeight + lineGap);
                    numberOfLines++;
                    word = "";
                    wordWidth = 0;
                    
                } else {
                    // The separator stays in the text, so a trailing space is part of the width
                    // used for centring.
                    word += c;
                    wordWidth += width;
                }               
                if (wordWidth > 0) {
                    // The test runs after the separator is appended, so the line drawn here
                    // includes the word that pushed it past maxWidth.
                    if (xLeft + wordWidth > maxWidth) {
                        drawString(g, word, centre / 2 - stringWidth(word) / 2, yTop);
                        xLeft = x;
                        yTop += (lineHeight + lineGap);
                        numberOfLines++;
                        word = "";
                        wordWidth = 0;
                    }
                    
                }
                xLeft += wordWidth + width;                
            }
        }
        if (wordWidth > 0) {
            if (xLeft + wordWidth > maxWidth) {
                xLeft = x;
            }
            // The remaining text is drawn centred on the current line; unlike the loop, this last
            // draw does not add to the returned count.
            drawString(g, word, centre / 2 - stringWidth(word) / 2, yTop);                
        }
        return numberOfLines;
    }
     /**
      * Extra pixels between wrapped lines, added to lineHeight for each line step in both wrapping
      * methods.
      */
     public int lineGap=1;
}
