#!/usr/bin/env bash
# Unpacks the AAR dependencies and links the resources with Debian's aapt (called by the pom in
# generate-sources). Usage: android-resources.sh <target dir>
set -euo pipefail
target=$1
base=$(pwd)
pkg=com.elmevik.editor.photomaker.pip.camera.collagemaker
own_r=app.decor:app.collage.free:app.collage.common:app.res.filter:app.blend:com.elmevik.core:colorpicker.ui
stamp=$target/aapt.stamp
unpacked=$target/aar/unpacked
gen=$target/generated-sources/aapt
mkdir -p "$target/classes" "$target/test-classes" "$gen" src/main/assets

if [ -f "$stamp" ] && [ -f "$target/resources.ap_" ] && [ -z "$(find pom.xml src/main/AndroidManifest.xml src/main/res src/main/assets "$target/aar/main" "$target/aar/test" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi

rm -rf "$unpacked"
for kind in main test; do
  classes=$target/classes
  [ "$kind" = test ] && classes=$target/test-classes
  for aar in "$target"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=$unpacked/$kind/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
  done
done

# API-30+ resources point at framework resources that API 29's framework-res lacks.
rm -rf "$unpacked"/main/*/res/*-v3?
# aapt2-era syntax that aapt 1 does not read.
find "$unpacked"/main/*/res -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's#<dimen name="([^"]+)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
find "$unpacked"/main/*/res \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' -o -path '*/xml*/*.xml' \) -print0 \
  | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

res_args=(-S src/main/res)
for res in "$unpacked"/main/*/res; do
  [ -d "$res" ] && res_args+=(-S "$res")
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$unpacked"/main/*/AndroidManifest.xml | sort -u | tr '\n' ':')

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" -A src/main/assets \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "${packages}${own_r}"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
touch "$stamp"
