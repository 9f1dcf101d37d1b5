#!/usr/bin/env bash
# Puts the AARs' classes on the class path (target/classes) and links the resources with
# Debian's aapt: R for the app and for each library package, the resource apk, and the
# test config through which Robolectric loads them.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/generated-sources/r $t/aapt-res $t/test-classes/com/android/tools

packages=()
resargs=()
for file in $t/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar=$t/aars/$name
  if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then rm -rf "$aar"; mkdir -p "$aar"; unzip -qo "$file" -d "$aar"; fi
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    # into the class path (target/classes), and apart (target/aar-classes) for checks of the sources alone
    [ -f "$jar" ] && for dir in $t/classes $t/aar-classes; do unzip -qqo "$jar" -x 'META-INF/*' -d $dir; done
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt 1 reads no <id name="..."/>: write it as <item type="id" .../>
    rm -rf "$t/aapt-res/$name"; cp -r "$aar/res" "$t/aapt-res/$name"
    # and takes a format on an android: attribute for a second definition
    { grep -rlE '<id name=|<attr format="[^"]*" name="android:' "$t/aapt-res/$name" || true; } | xargs -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    # an id named before the view that defines it needs @+id
    [ -d "$t/aapt-res/$name/layout" ] && sed -i 's#"@id/#"@+id/#g' "$t/aapt-res/$name"/layout*/*.xml
    resargs+=(-S "$t/aapt-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I $framework -J $t/generated-sources/r -F $t/resources.ap_ \
  ${extra:+--extra-packages "$extra"}
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$t/resources.ap_
android_custom_package=com.melvoria.agrojay
PROPS
