#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars: their classes go to target/classes for
# javac and Robolectric, and their resources are linked with the app's by aapt2. aapt2, unlike
# aapt, keeps the anim type at 0x01 where the checked-in R classes have it. The app keeps those
# R classes, so the generated R.java for the app package is removed.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/flat && mkdir -p $t/aar $t/flat $t/classes $t/generated-sources/r
res=() pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar) d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o $t/flat/$name.zip
    res+=(-R $t/flat/$name.zip)
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt2 compile --dir src/main/res -o $t/flat/app.zip
aapt2 link -o $t/poem.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml -A src/main/assets --auto-add-overlay \
  "${res[@]}" -R $t/flat/app.zip --java $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -f $t/generated-sources/r/com/brasalia/app/poem/R.java
