#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (their classes onto the class paths) and runs aapt, which
# makes R for the app and for each library that reads its own R, and the resource apk Robolectric reads.
set -euo pipefail
base=$1; out=$2
aars=$out/aars
if [ ! -f "$aars/.done" ]; then
  rm -rf "$aars"; mkdir -p "$aars" "$out/classes" "$out/test-classes"
  i=0
  for list in compile test; do
    for aar in $(tr ':' ' ' < "$out/aar-$list.txt"); do
      if [ "$list" = test ] && grep -qF "$aar" "$out/aar-compile.txt"; then continue; fi
      i=$((i + 1))
      dest=$aars/$(printf %03d $i)-$(basename "$aar" .aar)
      unzip -qo "$aar" -d "$dest"
      classes=$out/classes; [ "$list" = test ] && classes=$out/test-classes
      for jar in "$dest"/classes.jar "$dest"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
      done
      echo "$dest" >> "$aars/order-$list.txt"
    done
  done
  touch "$aars/.done"
fi
apk=$out/resources.ap_
if [ -f "$apk" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" -newer "$apk" | head -1)" ]; then
  exit 0
fi
res=(); pkgs=()
while read -r dir; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && unzip -p "$dir/classes.jar" 2>/dev/null | grep -aF "${pkg//.//}/R\$" >/dev/null; then pkgs+=("$pkg"); fi
done < "$aars/order-compile.txt"
rm -rf "$out/generated-sources/aapt"; mkdir -p "$out/generated-sources/aapt"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/aapt" \
  --extra-packages "$extra" -F "$apk"
