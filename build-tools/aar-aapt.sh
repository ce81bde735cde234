#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class paths and makes R and the
# resource package with Debian's aapt. Maven cannot open .aar files itself.
# Arguments: the target directory and framework-res.apk.
set -euo pipefail
target=$1
framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$target/tmp" "$target/generated-sources/r" "$work/ids/values"

runtime=$(tr ':' '\n' < "$work/runtime.txt" | grep -v '^$' || true)
solo_test=$(tr ':' '\n' < "$work/test.txt" | grep -v '^$' | grep -vxF -f <(echo "$runtime") || true)

unpack() { # aar, where its classes go
  local aar=$1 dest=$2 dir
  dir=$work/x/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$dest"
  done
  return 0
}

res_dirs=()
packages=()
for aar in $runtime; do
  unpack "$aar" "$target/classes"
  dir=$work/x/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != androidx.lifecycle.viewmodel.ktx ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    fixed=$work/res/$(basename "$aar" .aar)
    if [ ! -d "$fixed" ]; then
      mkdir -p "$fixed"
      cp -r "$dir/res/." "$fixed/"
      # aapt v1 wants <item type="id"> for ids and no format on android: attrs in a styleable.
      find "$fixed" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    fi
    res_dirs+=(-S "$fixed")
  fi
done
for aar in $solo_test; do unpack "$aar" "$target/test-classes"; done

# Layouts in these AARs name some ids before they declare them: declare every one up front.
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$work/res" | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$work/ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_dirs[@]}" -S "$work/ids" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
