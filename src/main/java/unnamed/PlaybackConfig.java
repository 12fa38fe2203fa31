/*
 * Twenty playback settings with a comma-separated text form. parse accepts lines of at least 10,
 * 15 or 20 parts, clamping each value into its range. serialize always writes all 20.
 * withOverrides copies by a serialize–parse round trip, then, when flagF is on, copies the second
 * group's values onto the base fields the device supports. isBasic and isDefault compare fields
 * against the constructor defaults.
 */
package unnamed;

public final class PlaybackConfig {
    public int samplingMode;
    public int sampleRate;
    public int bitrateIndex;
    public int bufferSize;
    public int qualityLevel;
    public boolean flagA;
    public int modeA;
    public int modeB;
    public boolean flagB;
    public int modeC;

    // 확장분 — 15필드 미만 포맷은 이 자리에 기본값을 그대로 둔다.
    public boolean flagC;
    public int levelC;
    public int levelD;
    public boolean flagD;
    public boolean flagE;

    // 확장분 — 20필드 미만 포맷은 이 자리에 기본값을 그대로 둔다.
    public boolean flagF;
    public int thresholdQ;
    public int sizeR;
    public int modeS;
    public int countT;

    /**
     * These defaults are also what parse returns for null or malformed input.
     */
    public PlaybackConfig() {
        sampleRate = 10;
        bitrateIndex = -1;
        bufferSize = 100;
        qualityLevel = 4;
        levelD = 1;
        thresholdQ = 70;
        sizeR = 10;
        countT = 3;
    }

    /**
     * Arguments are value, min and max; for example, clamp(25, 8, 20) gives 20.
     */
    public static int clamp(int i, int i2, int i3) {
        return Math.max(i2, Math.min(i3, i));
    }

    public static PlaybackConfig parse(String s) {
        PlaybackConfig config = new PlaybackConfig();
        if (s != null) {
            try {
                String[] parts = s.split(",");
                int mode = Integer.parseInt(parts[0]);
                // Non-positive modes become 0. The table lookup applies only to lines with fewer
                // than 15 parts, so a full 20-part line keeps 1 to 3 as written.
                if (mode <= 0) {
                    mode = 0;
                } else if (parts.length < 15) {
                    // 짧은 포맷의 작은 값은 REFRESH_RATES 표를 거쳐 변환한다.
                    int[] rates = GfxOverlayManager.REFRESH_RATES;
                    if (mode < 4) {
                        mode = rates[mode];
                    }
                }
                config.samplingMode = mode;
                // For example, "25" gives 20 here and "3" gives 8.
                config.sampleRate = clamp(Integer.parseInt(parts[1]), 8, 20);
                config.bitrateIndex = clamp(Integer.parseInt(parts[2]), -1, 2);
                config.bufferSize = clamp(Integer.parseInt(parts[3]), 50, 100);
                config.qualityLevel = clamp(Integer.parseInt(parts[4]), 0, 4);
                config.flagA = "1".equals(parts[5]);
                config.modeA = clamp(Integer.parseInt(parts[6]), 0, 2);
                config.modeB = clamp(Integer.parseInt(parts[7]), 0, 2);
                config.flagB = "1".equals(parts[8]);
                config.modeC = clamp(Integer.parseInt(parts[9]), 0, 2);
                if (parts.length >= 15) {
                    config.flagC = "1".equals(parts[10]);
                    config.levelC = Math.max(-1, Math.min(3, Integer.parseInt(parts[11])));
                    config.levelD = Math.max(0, Math.min(4, Integer.parseInt(parts[12])));
                    config.flagD = "1".equals(parts[13]);
                    config.flagE = "1".equals(parts[14]);
                }
                if (parts.length >= 20) {
                    config.flagF = "1".equals(parts[15]);
                    // Integer division rounds down to a multiple of 5 before clamping: 73 gives
                    // 70, 94 gives 90, and 47 gives 45, which is raised to 50.
                    config.thresholdQ = clamp(Integer.parseInt(parts[16]) / 5 * 5, 50, 90);
                    config.sizeR = clamp(Integer.parseInt(parts[17]), 8, 20);
                    config.modeS = clamp(Integer.parseInt(parts[18]), 0, 2);
                    config.countT = clamp(Integer.parseInt(parts[19]), 0, 3);
                }
            } catch (RuntimeException e) {
                return new PlaybackConfig();
            }
        }
        return config;
    }

    // 주요 필드가 보정 없는 값이면 "추가 보정 없음"으로 친다.
    public final boolean isBasic() {
        // modeA may be 0 or 2 here; only 1 rules it out.
        return samplingMode <= 0 && sampleRate == 10 && bitrateIndex < 0 && bufferSize == 100 && qualityLevel == 4 && !flagA && modeA != 1 && modeB == 0 && !flagB && modeC == 0 && !flagF;
    }

    public final PlaybackConfig withOverrides(SettingFlags checkboxes) {
        // A serialized line always has 20 parts, so the copy skips the rate-table mapping. Any
        // field that was set outside its parse range comes back clamped.
        PlaybackConfig resolved = parse(serialize());
        if (flagF) {
            // thresholdQ is between 50 and 90 after parsing, so it always fits bufferSize's 50–100
            // range.
            if (checkboxes.motionSupported) resolved.bufferSize = thresholdQ;
            if (checkboxes.saturationSupported) resolved.sampleRate = sizeR;
            // modeS 0 means -1; 1 or 2 index into the colour mode ids.
            if (checkboxes.colorSupported) resolved.bitrateIndex = modeS == 0 ? -1 : GfxOverlayManager.COLOR_MODE_IDS[modeS];
            // countT 3 maps to qualityLevel 4; values 0 to 2 pass through unchanged.
            if (checkboxes.fpsSupported) resolved.qualityLevel = countT >= 3 ? 4 : countT;
        }
        return resolved;
    }

    public final String serialize() {
        // The order must match parse's indices. Booleans are written as 1 or 0, matching the "1"
        // test in parse.
        return samplingMode + "," + sampleRate + "," + bitrateIndex + "," + bufferSize + "," + qualityLevel + "," + (flagA ? 1 : 0) + "," + modeA + "," + modeB + "," + (flagB ? 1 : 0) + "," + modeC + "," + (flagC ? 1 : 0) + "," + levelC + "," + levelD + "," + (flagD ? 1 : 0) + "," + (flagE ? 1 : 0) + "," + (flagF ? 1 : 0) + "," + thresholdQ + "," + sizeR + "," + modeS + "," + countT;
    }

    public final boolean isDefault() {
        // Adds the extended fields' defaults and requires modeA to be exactly 0, which isBasic
        // alone does not.
        return isBasic() && modeA == 0 && !flagC && levelC == 0 && levelD == 1 && !flagD && !flagE && thresholdQ == 70 && sizeR == 10 && modeS == 0 && countT == 3;
    }
}
