#!/usr/bin/env bash
# Resource pipeline, run by the build every time (generate-sources):
# puts each AAR's classes on the class path, makes R for the app and for each AAR package with
# Debian's aapt, and writes the resources apk and the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
mkdir -p "$t/aars" "$t/aar-classes" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-res"
res_args=()
pkgs=()
for file in "$t"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    aar=$t/aars/$name
    if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then rm -rf "$aar"; unzip -qo "$file" -d "$aar"; fi
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/aar-classes"; fi
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        rm -rf "$t/aar-res/$name"
        cp -r "$aar/res" "$t/aar-res/$name"
        # aapt 10 refuses <id name="x"/> and the API 31 attribute android:lStar.
        { grep -rlZ -e "<id name=" -e "name=\"android:lStar\"" "$t/aar-res/$name" || true; } | xargs -0 -r sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g'
        res_args+=(-S "$t/aar-res/$name")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
cp -r "$t/aar-classes/." "$t/classes/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" --auto-add-overlay \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.selderel.optimize
PROPS
