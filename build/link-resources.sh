#!/usr/bin/env bash
# Lays out what Maven cannot (run by the pom in generate-sources, from the project folder):
# the AARs' classes, their resources and this module's linked by aapt2 into one apk with the ids of
# the committed R.java, the libraries' R classes, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/res-flat $T/aar-res $T/generated-sources/r $T/test-aar-classes
mkdir -p $T/classes $T/test-aar-classes $T/res-flat $T/aar-res $T/generated-sources/r $T/assets \
    $T/test-classes/com/android/tools

packages=com.jingdong.common
for scope in main test; do
    for aar in $T/aars/$scope/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$T/aar-res/$name
        mkdir -p "$dir"
        unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
        classes=$T/classes
        [ $scope = test ] && classes=$T/test-aar-classes
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            aapt2 compile --dir "$dir/res" -o $T/res-flat/$name.zip
            packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        fi
    done
done

ptr=$T/pulltorefresh
rm -rf $ptr
unzip -qo $T/aars/pulltorefresh.apklib -x '*WebView*' -d $ptr
aapt2 compile --dir $ptr/res -o $T/res-flat/pulltorefresh.zip
packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $ptr/AndroidManifest.xml | head -1)
aapt2 compile --dir stubs/res -o $T/res-flat/host.zip
aapt2 compile --dir src/main/res -o $T/res-flat/vangoph.zip

# Stable ids from the committed R.java: "public static final int name=939720714;" under class type.
awk '/static final class /{type=$5} type!="styleable" && /public static final int [a-zA-Z_0-9]+=[0-9]+;/ {
        split($5, kv, "="); sub(";", "", kv[2]);
        printf "com.jd.lib.vangoph:%s/%s = 0x%08x\n", type, kv[1], kv[2] }' \
    src/main/java/com/jd/lib/vangoph/R.java > $T/stable-ids.txt

aapt2 link -o $T/resources.apk -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
    --package-id 0x38 --allow-reserved-package-id --stable-ids $T/stable-ids.txt \
    --auto-add-overlay --java $T/generated-sources/r --extra-packages "$packages" \
    $T/res-flat/*.zip
# The committed R.java stays the one compiled.
rm -f $T/generated-sources/r/com/jd/lib/vangoph/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.jd.lib.vangoph
PROPS
