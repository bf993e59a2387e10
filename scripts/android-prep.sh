#!/bin/bash
# Prepares the Android parts of the Maven build (runs in generate-sources from the project root):
# unpacks the AARs onto the class path, maps the android.support references of two old libraries
# to AndroidX, patches the AARs' resources for aapt v1, then runs aapt to make every R class and
# the resources apk, and writes Robolectric's test_config.properties.
set -euo pipefail
shopt -s nullglob

T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The app's packages that own an R class (com.jaltelio.service.R is committed by hand).
APP_R_PACKAGES=com.jaltelio.common:com.jaltelio.base:com.jaltelio.main:com.jaltelio.scene:com.jaltelio.news:com.jaltelio.bluetooth:com.jaltelio.family

mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# 1. Unpack each AAR and its classes.
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [[ ! -d $dir ]]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
  done
done
rm -rf "$T/classes/META-INF/versions" "$T/classes/module-info.class"

# 2. ARouter and SmartRefreshLayout were built against android.support: map to AndroidX.
java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" scripts/Jetify.java "$T/classes" \
  com/alibaba/android/arouter com/scwang

# 3. Patch the AARs' resources for aapt v1.
res_args=(-S src/main/res)
pkgs=""
for dir in "$T"/aar/*/; do
  res="$dir/res"
  [[ -d $res ]] || continue
  for d in "$res"/*-v*; do
    v=${d##*-v}
    [[ $v =~ ^[0-9]+$ ]] && ((v > 29)) && rm -rf "$d"
  done
  for f in "$res"/values*/*.xml; do
    perl -pi -e 's{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{(<attr name="android:[^"]*")\s+format="[^"]*"}{$1}g;
      s{<attr format="[^"]*"\s+(name="android:[^"]*")}{<attr $1}g;
      s{<dimen name="([^"]*)">(-?[0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g' "$f"
  done
  for f in "$res"/layout*/*.xml "$res"/xml*/*.xml "$res"/menu*/*.xml; do
    perl -pi -e 's{"\@id/}{"\@+id/}g' "$f"
  done
  if [[ -n $(ls -A "$res") ]]; then
    res_args+=(-S "$res")
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$p"
  fi
done

# 4. aapt: every R class and the resources apk.
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${res_args[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  --extra-packages "${pkgs#:}:$APP_R_PACKAGES" -F "$T/resources.ap_"

# 5. Strip the javadoc of the generated R files (they are large).
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{^\s*\n}{}gm'

# 6. Robolectric's binary resource mode.
base=$(pwd)
manifest_pkg=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_custom_package=$manifest_pkg
PROPS
