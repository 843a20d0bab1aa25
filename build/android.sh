#!/usr/bin/env bash
# Does what the Android build would: unpacks the AARs' classes, links every resource into R with
# Debian's aapt2 against Debian's framework-res.apk, and tells Robolectric where the result is.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar/x $t/aar/flat $t/generated-sources/r

unpack() { # aar, classes dir
  local n; n=$(basename "$1" .aar)
  if [ ! -d $t/aar/x/$n ]; then
    unzip -q -o "$1" -d $t/aar/x/$n
  fi
  # The classes are unpacked once; a clean build unpacks them again.
  [ -f "$2/.unpacked-$n" ] || { for j in $t/aar/x/$n/classes.jar $t/aar/x/$n/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done; touch "$2/.unpacked-$n"; }
}
links=(); pkgs=()
for a in $t/aar/main/*.aar; do
  n=$(basename "$a" .aar); unpack "$a" $t/classes
  if [ -s $t/aar/x/$n/R.txt ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/x/$n/AndroidManifest.xml | head -1)")
  fi
  if [ -d $t/aar/x/$n/res ] && [ -n "$(ls -A $t/aar/x/$n/res)" ]; then
    [ -f $t/aar/flat/$n.zip ] || aapt2 compile --dir $t/aar/x/$n/res -o $t/aar/flat/$n.zip
    links+=(-R $t/aar/flat/$n.zip)
  fi
done
for a in $t/aar/test/*.aar; do [ -f "$a" ] && unpack "$a" $t/test-classes; done

rm -f $t/aar/flat/app.zip
aapt2 compile --dir src/main/res -o $t/aar/flat/app.zip
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $t/generated-sources/r/*
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -I $fw --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java $t/generated-sources/r --extra-packages "$extra" "${links[@]}" -R $t/aar/flat/app.zip \
  "${assets[@]}" -o $t/myhue.ap_

here=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$here/$t/myhue.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_custom_package=com.torronex.myhue
P

# The stand-in of the app's native song player (stubs/native), where the tests' JVM looks for it.
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p $t/native
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/native/playerv2.c -o $t/native/libplayerv2.so
