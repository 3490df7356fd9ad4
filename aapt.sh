#!/bin/bash
# Run by the build (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes into target/classes, and has aapt make R for the app and for every AAR package, the
# resource package target/app.ap_, and the test_config.properties through which Robolectric finds them.
set -e
cd target
mkdir -p classes generated-sources/r test-classes/com/android/tools
res=() packages=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
main=$(cd ../src/main && pwd)
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" -A "$main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$PWD/app.ap_
android_merged_assets=$main/assets
android_custom_package=com.dalrelio.hairstylesgirls
END
