#!/usr/bin/env bash
# Does what the Android Gradle plugin would: unpacks the AndroidX AARs that copy-dependencies put in
# target/aar/<scope>, generates R with aapt (aapt1: Debian's), and packs resources, manifest and
# assets into target/resources.ap_ for Robolectric.
set -euo pipefail
t=target; x=$t/aar-x; rm -rf $x; mkdir -p $x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(); pkgs=()
for aar in $t/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")"); d=$x/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  out=$t/classes; [ "$scope" = test ] && out=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  if [ -d "$d/res" ]; then
    find "$d"/res -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zenreno.radioromania\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
