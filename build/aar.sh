#!/bin/sh
# Extracts the AARs Maven copied (classes.jar, libs/*.jar, res/, manifest), merges their classes
# into one jar for the class path, and builds the resources with Debian's aapt: the R classes of
# the app and of each AAR package, and the resource APK that Robolectric loads.
set -e
T=target/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/x $T/merged target/generated-sources/r
mkdir -p $T/x $T/merged target/generated-sources/r target/test-classes/com/android/tools
RES="-S src/main/res"
PKGS=""
for f in $T/files/*.aar; do
  d=$T/x/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/merged 2>/dev/null || true
  done
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
rm -rf $T/jar && mkdir -p $T/jar
(cd $T/merged && jar cf ../jar/aar-classes.jar .)
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" -M src/main/AndroidManifest.xml \
  $RES $ASSETS -I $FRAMEWORK -J target/generated-sources/r -F $T/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.altetia.hodormobile
P
